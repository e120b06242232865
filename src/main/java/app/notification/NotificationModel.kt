/*
 * Holds one stored notification: its owner, time, title, text, deeplink, type, read flag and
 * optional push source and push ID.
 */
package app.notification

import app.data.local.NotificationType
import app.push.PushSource
import java.time.ZonedDateTime

data class NotificationModel(
    val id: String,
    val clientId: Long,
    val timestamp: ZonedDateTime,
    val title: String,
    val text: String,
    val deeplink: String,
    val type: NotificationType,
    val isRead: Boolean,
    val pushExternalId: String?,
    val pushSource: PushSource?
)
