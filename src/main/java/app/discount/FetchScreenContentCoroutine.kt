package app.discount

import app.deps.AddCardDependencies
import app.state2.ActionContext

class FetchScreenContentCoroutine(
    private val repository: AddCardDependencies,
    private val sink: ActionContext,
) {
    suspend fun run() {
        // Assumes the current state is a DiscountAlfaDialogViewModelState; any other state throws
        // ClassCastException.
        val screenId = (sink.state as DiscountAlfaDialogViewModelState).screenId
        repository.screensRepository.getScreenConfig(screenId).onSuccess { config ->
            sink.launch(UpdateAction(sink, config))
            // FooterItem is dispatched only on success, after the update is launched.
            sink.dispatch(FooterItem)
        }.onFailure { e ->
            sink.launch(ErrorUpdateAction(sink, e))
        }
    }
}
