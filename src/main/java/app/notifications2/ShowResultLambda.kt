package app.notifications2

import app.login.DispatchingLambda
import app.state2.ActionContext
import app.update.FlowCollectorWrapper
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

class ShowResultLambda(
    val viewModel: NotificationsDependencies,
    val onClose: NotificationsViewModel,
) {

    suspend operator fun invoke(
        context: ActionContext,
    ): NotificationsViewModelState = with(context) {
        // Collection starts in a new coroutine, so this returns the unchanged state before the
        // flow emits.
        viewModel.unreadCountUseCase.execute().onSuccess { flow ->
            launch(
                DispatchingLambda(
                    28,
                    FlowCollectorWrapper(
                        flow,
                        viewModel.appContext.getString(R.string.notifications_badge2_settings),
                        viewModel,
                        3,
                    ),
                    onClose,
                ),
            )
        }.onFailure { throwable ->
            dispatch(ShowErrorScreenAction(throwable, OnCloseCallbackParams(1)))
        }
        return@with state
    }
}
