package app.notification

import java.time.ZonedDateTime

data class NotificationModel(
    val id: String,
    val clientId: Long,
    val timestamp: ZonedDateTime,
    val title: String,
    val text: String,
    val deeplink: String,
    val type: LocationReceiver,
    val isRead: Boolean,
    val pushExternalId: String?,
    val pushSource: AppEnvironmentBuilder?
)
