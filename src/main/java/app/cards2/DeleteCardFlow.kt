/*
 * Fetches the screen configuration for the state's screen id and writes the outcome into the
 * dialog state.
 */
package app.cards2

import app.state2.ActionContext
import app.state2.Failure
import kotlinx.coroutines.CoroutineScope

internal class DeleteCardFlow(
    private val dependencies: DeleteCardDependencies,
    private val actionContext: ActionContext<DeleteCardConfirmationDialogViewModelState>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        with(actionContext) {
            val screenId = state.screenId

            // Загружаем конфигурацию экрана модалки удаления карты
            val configResult = dependencies.screensLoader.fetchScreens(screenId)
            // The config is stored first, and then BuildContentAction is dispatched to turn it
            // into dialog content.
            configResult.onSuccess { config ->
                actionContext.launch { state.copy(screenConfig = config) }
                actionContext.dispatch(BuildContentAction)
            }

            // Content becomes a Failure here, which contentRenderer passes to its error callback.
            configResult.onFailure { throwable ->
                actionContext.launch { state.copy(content = Failure(throwable)) }
            }
        }
    }
}
