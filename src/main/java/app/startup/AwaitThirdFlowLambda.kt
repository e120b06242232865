/*
 * Waits for the first value of the view model's userStateRepository, then discards it.
 */
package app.startup

import kotlinx.coroutines.CoroutineScope

internal class AwaitThirdFlowLambda(private val viewModel: MainViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.userStateRepository.first()
    }
}
