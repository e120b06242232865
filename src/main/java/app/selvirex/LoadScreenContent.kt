/*
 * Loads the screen config for the state's screenId through the navigator. On success it stores the
 * config in state and then dispatches DismissAction. On failure it passes the exception to
 * updateContent and dispatches nothing.
 */
package app.selvirex

import app.cards2.DeleteCardDependencies
import app.state2.ActionContext

internal class LoadScreenContent(
    private val viewModel: DeleteCardDependencies,
    private val contentHolder: ActionContext<QuestionPushNotificationViewModelState>,
) {

    suspend operator fun invoke() {
        val screenId = contentHolder.state.screenId
        val result = viewModel.navigator.loadScreen(screenId = screenId)
        // Since success is checked first, getOrThrow cannot throw here, and the state copy is
        // applied before DismissAction is dispatched.
        if (result.isSuccess) {
            val content = result.getOrThrow()
            contentHolder {
                copy(screenConfig = content)
            }
            contentHolder dispatch DismissAction
        }
        // exceptionOrNull is non-null only on failure, so this branch and the success branch never
        // both run.
        result.exceptionOrNull()?.let { error ->
            contentHolder { updateContent(error) }
        }
    }
}
