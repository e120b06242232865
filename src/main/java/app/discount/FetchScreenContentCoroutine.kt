/*
 * Loads screen content for the state's screenId through screensRepository.screensLoader. On
 * success it stores the config and dispatches FooterItem, and on failure it stores the error.
 */
package app.discount

import app.addcard.AddCardDependencies
import app.state2.ActionContext
import kotlinx.coroutines.CoroutineScope

class FetchScreenContentCoroutine(
    private val repository: AddCardDependencies,
    private val sink: ActionContext<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state must be a DiscountAlfaDialogViewModelState, or this cast throws
        // ClassCastException.
        val screenId = (sink.state as DiscountAlfaDialogViewModelState).screenId
        repository.screensRepository.screensLoader(screenId).onSuccess { config ->
            sink.update(UpdateAction(sink, config))
            // Dispatched only on success, after the content update.
            sink.dispatch(FooterItem)
        }.onFailure { e ->
            sink.update(ErrorUpdateAction(sink, e))
        }
    }
}
