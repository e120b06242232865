/*
 * Runs the secondary state observer only while the activity's lifecycle is at or above the given
 * state.
 */
package app.startup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.presentation.main.MainActivity

private suspend fun lifecycleCollectCoroutine(
    activity: MainActivity,
    state: Lifecycle.State,
    stateFlow: UiStateFlow<Unit>,
    activity1: MainActivity
) {
    // The lifecycle comes from activity, but the collector is built from activity1.
    activity.repeatOnLifecycle(state) { observeSecondaryStateCoroutine(stateFlow, activity1) }
}
