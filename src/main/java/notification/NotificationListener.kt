package notification

import app.notifications3.ActionState

/** For app/notifications3/UserNotificationSnackbar (the chat SDK's H0_2): what a user notification's snackbar tells its host. */
interface NotificationListener {
    /** The notification's button (its template's action) was tapped. */
    fun onTemplateClick(notification: ActionState)

    fun onDismissed(notification: ActionState)
}
