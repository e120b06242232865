/*
 * Loads notifications as a two-step chain: a save use case whose result decides whether to go on,
 * then the notifications use case, ending with LoadFinished.
 */
package app.notifications2

import app.state2.Ready
import app.state2.ActionContext
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

class LoadFlowLambda(
    val viewModel: NotificationsDependencies,
) {

    suspend operator fun invoke(
        context: ActionContext<NotificationsViewModelState>,
    ): NotificationsViewModelState = with(context) {
        // Both early returns leave the whole handler through the inline result callbacks; a save
        // failure shows the error screen with callback param 1 and skips the second step.
        viewModel.saveUseCase.execute().onFailure { throwable ->
            dispatch(ShowErrorScreenAction(throwable, OnCloseCallbackParams(1)))
            return@with state
        }.onSuccess { id ->
            if ((id as Int) <= 0) {
                // No notifications: the list is ready with nothing in it.
                return@with state.copy(config = Ready(null))
            }
        }

        viewModel.notificationsUseCase.execute()
            .onFailure { throwable ->
                dispatch(ShowErrorScreenAction(throwable, OnCloseCallbackParams(0)))
            }
        // Dispatched even when the notifications call failed, after that failure's error screen
        // action.
        dispatch(LoadFinished)
        return@with state
    }
}
