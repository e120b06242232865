package app.notifications2

import app.faq.Origin as BackType
import app.state2.ActionContext

class HandleStateLambda(
    val viewModel: NotificationsDependencies,
) {

    suspend operator fun invoke(
        context: ActionContext<NotificationsViewModelState>,
    ): NotificationsViewModelState = with(context) {
        val action = action as BackAction
        // A back from the error screen records no choice, but processing below still runs for all three outcomes.
        when (action.backType) {
            BackType.SYSTEM -> {
                viewModel.registry.trackSettingChoice(true)
            }
            BackType.FUNCTIONAL -> {
                viewModel.registry.trackSettingChoice(false)
            }
            BackType.FROM_ERROR_SCREEN -> {}
        }
        viewModel.tracker.process()
        return@with state
    }
}
