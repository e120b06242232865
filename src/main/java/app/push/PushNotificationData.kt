package app.push

import app.data.local.NotificationType

/**
 * For the push receipt (`app/push/notification/PushIntentParser.kt` reads it from a message,
 * `com/valvotra/bnpl/push/MessagingService.kt` shows it, `PushStatusUpdater.UpdatePushStatusWorker` reports its
 * status): a received push, for the client [clientId], under the server's id [externalId], with the deep link the
 * tap opens. `PushStatusReporter` reads the client, type and id under the names of [recipientClientId], [pushType]
 * and [pushId].
 */
data class PushNotificationData(
    val clientId: String,
    val title: String,
    val message: String,
    val notificationType: NotificationType,
    val source: PushSource,
    val deepLinkUrl: String,
    val externalId: String,
) {
    val recipientClientId: String get() = clientId
    val pushType: NotificationType get() = notificationType
    val pushId: String get() = externalId
}
