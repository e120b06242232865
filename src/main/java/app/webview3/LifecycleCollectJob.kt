/*
 * Runs ObserveStateJob inside repeatOnLifecycle, so the state flow is collected only while the
 * owner is at least lifecycleState, with a fresh collection each time it gets back there.
 */
package app.webview3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.binding.DataStateBinding
import kotlinx.coroutines.flow.StateFlow

class LifecycleCollectJob(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: StateFlow<KeyboardEventLog>,
    private val fragment: BaseWebFragment,
    private val binding: DataStateBinding,
) {
    suspend fun run() {
        // Suspends until the owner is destroyed, cancelling the inner block whenever the owner
        // drops below lifecycleState.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            ObserveStateJob(flow, fragment, binding).run()
        }
    }
}
