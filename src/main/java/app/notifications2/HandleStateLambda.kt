package app.notifications2

import app.state2.ActionContext

class HandleStateLambda(
    val viewModel: NotificationsDependencies,
) {

    suspend operator fun invoke(
        context: ActionContext,
    ): NotificationsViewModelState = with(context) {
        val action = action as AuthInfoCompanion
        // Cancel records no choice, but processing below still runs for all three outcomes.
        when (action.result) {
            NotificationsFlowResult.Navigate.ALLOW -> {
                viewModel.registry.trackSettingChoice(true)
            }
            NotificationsFlowResult.Navigate.DENY -> {
                viewModel.registry.trackSettingChoice(false)
            }
            NotificationsFlowResult.Navigate.CANCEL -> {}
        }
        viewModel.tracker.process()
        return@with state
    }
}
