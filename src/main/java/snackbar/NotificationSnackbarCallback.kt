package snackbar

import app.notifications3.ActionState
import com.google.android.material.snackbar.BaseTransientBottomBar
import notification.NotificationListener

/** For app/notifications3/UserNotificationSnackbar (the chat SDK's H0_2): tells [listener] that the snackbar of [notification] went. */
class NotificationSnackbarCallback(
    private val listener: NotificationListener,
    private val notification: ActionState,
) : BaseTransientBottomBar.BaseCallback<NotificationSnackbar>() {
    override fun onDismissed(transientBottomBar: NotificationSnackbar?, event: Int) = listener.onDismissed(notification)
}
