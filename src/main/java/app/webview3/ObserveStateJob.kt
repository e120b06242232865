package app.webview3

import app.binding.DataStateBinding
import kotlinx.coroutines.flow.StateFlow

class ObserveStateJob(
    private val flow: StateFlow<KeyboardEventLog>,
    private val fragment: BaseWebFragment,
    private val binding: DataStateBinding,
) {
    suspend fun run() {
        // Branch 0 of StateCollector does the web page state handling.
        flow.collect(StateCollector(0, fragment, binding))
    }
}
