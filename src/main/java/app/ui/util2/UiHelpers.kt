package app.ui.util2

import app.messages.showMessage
import app.notifications3.ViewHolderBase

/** For app.auth2 (DataRemovalCoroutine, AddPromoNotificationsCoroutine): their outcome on the bus. */
object UiHelpers {

    suspend fun showSuccessNotification(busOfNotifications: ViewHolderBase, text: String) = busOfNotifications.showMessage(text)

    suspend fun showErrorNotification(busOfNotifications: ViewHolderBase, text: String) = busOfNotifications.showMessage(text)
}
