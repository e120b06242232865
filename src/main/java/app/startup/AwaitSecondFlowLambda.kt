/*
 * Waits for the first value of the view model's chatRepository, then discards it.
 */
package app.startup

import kotlinx.coroutines.CoroutineScope

internal class AwaitSecondFlowLambda(private val viewModel: MainViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.chatRepository.first()
    }
}
