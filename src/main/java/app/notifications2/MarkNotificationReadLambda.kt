/*
 * Marks one notification as read through the pager, using the id carried by the action.
 */
package app.notifications2

import app.state2.ActionContext
import timber.log.Timber

class MarkNotificationReadLambda(
    val viewModel: NotificationsDependencies,
) {

    suspend operator fun invoke(
        context: ActionContext<NotificationsViewModelState>,
    ): NotificationsViewModelState = with(context) {
        val action = action as MarkNotificationAsReadAction
        viewModel.pager.markAsRead(action.id)
            .onFailure { throwable ->
                Timber.e(
                    throwable,
                    "failed to change the isRead parameter in the notification, id = ${action.id}"
                )
            }
        // The state comes back unchanged whether the call succeeded or failed; a failure is only
        // logged.
        return@with state
    }

}
