/*
 * Reloads payment methods: reads requestParam from the saved navigation args, runs the token
 * loader and publishes Ready or a failure into uiStateFlow.
 */
package app.cards3

import app.state2.Resource
import app.state2.Resource.Ready
import app.state2.failure

class LoadCardsLambda(private val viewModel: CardsListViewModel) {

    suspend operator fun invoke() {
        val args = SelectCardFragmentArgs.fromSavedStateHandle(viewModel.savedState)
        // Blank request strings become null.
        val requestParam = args.requestParam.ifBlank { null }
        val result = viewModel.resources.execute(requestParam)
        result.onSuccess { viewModel.uiStateFlow.emit(Ready(it)) }
        result.onFailure { viewModel.uiStateFlow.emit(Resource.failure(it)) }
    }
}
