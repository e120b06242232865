/*
 * Collects the view model's state flow into a WebStateCollector bound to this fragment and
 * binding.
 */
package app.webview3

import app.binding.DataStateBinding
import kotlinx.coroutines.flow.StateFlow

class ObserveStateJob(
    private val flow: StateFlow<KeyboardEventLog>,
    private val fragment: BaseWebFragment,
    private val binding: DataStateBinding,
) {
    suspend fun run() {
        // StateFlow collection never completes on its own; it ends only by cancellation.
        flow.collect(WebStateCollector(fragment, binding))
    }
}
