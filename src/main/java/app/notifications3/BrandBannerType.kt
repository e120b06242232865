package app.notifications3

import app.result3.BusinessOperation
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

/**
 * For app/notifications3/MainActivityNotificationFilter.kt: a user notification, shown over the main
 * screen when [isDisplayOnMain] says so; its members are those that `SuccessUserNotification` and
 * `ErrorUserNotification` override and that its snackbar (`UserNotificationSnackbar`, `NotificationSnackbarView`) reads.
 */
interface BrandBannerType {
    val isDisplayOnMain: Boolean
    val screenId: String
    val autoCloseAfterSeconds: Long
    val businessOperation: BusinessOperation?
    val title: TextConfig?
    val button: ButtonConfig?
    val notificationId: String
}

/** The user notification under the name its snackbar gives it (the chat SDK's H0_2, core/view/NotificationSnackbarView). */
typealias ActionState = BrandBannerType
