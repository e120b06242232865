/*
 * Handles back navigation by only waiting for the navigator's session through the view model.
 */
package app.brinenix

import kotlinx.coroutines.CoroutineScope

internal class WaitForSessionLambda(private val viewModel: BrineNixViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.awaitSession()
    }
}
