package app.notifications2

import app.auth.flow.ScreenStateUpdate
import app.state2.ActionContext
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

class LoadFlowLambda(
    val viewModel: NotificationsDependencies,
) {

    suspend operator fun invoke(
        context: ActionContext,
    ): NotificationsViewModelState = with(context) {
        // A failure shows the error screen and returns early, skipping the load below.
        viewModel.saveUseCase.execute().onFailure { throwable ->
            dispatch(ShowErrorScreenAction(throwable, OnCloseCallbackParams(1)))
            return@with state
        }.onSuccess { id ->
            if (id <= 0) {
                launch(
                    ScreenStateUpdate(
                        26,
                    ),
                )
                return@with state
            }
        }

        viewModel.notificationsUseCase.execute()
            .onFailure { throwable ->
                dispatch(ShowErrorScreenAction(throwable, OnCloseCallbackParams(0)))
            }
        // Dispatched even when the notifications load fails, so loading always ends once this
        // point is reached.
        dispatch(LoadFinished)
        return@with state
    }
}
