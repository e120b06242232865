/*
 * Runs the primary state observer only while the activity's lifecycle is at or above the given
 * state.
 */
package app.startup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.presentation.main.MainActivity

private suspend fun repeatOnLifecycleCoroutine(
    activity: MainActivity,
    state: Lifecycle.State,
    stateFlow: UiStateFlow<Unit>,
    activity1: MainActivity
) {
    // The call suspends until the lifecycle is destroyed, and restarts collection each time state
    // is reached again.
    activity.repeatOnLifecycle(state) { observeStateCoroutine(stateFlow, activity1) }
}
