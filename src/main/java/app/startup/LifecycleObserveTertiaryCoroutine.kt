/*
 * Collects the secondary view model with the tertiary observer only while the activity's lifecycle
 * is at or above the given state.
 */
package app.startup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.presentation.main.MainActivity

private suspend fun lifecycleObserveTertiaryCoroutine(
    activity: MainActivity,
    state: Lifecycle.State,
    viewModel: MainViewModelSecondary,
    activity1: MainActivity
) {
    // Collection is cancelled whenever the lifecycle drops below state and restarted when it
    // returns.
    activity.repeatOnLifecycle(state) { observeTertiaryStateCoroutine(viewModel, activity1) }
}
