/*
 * Describes one notification for a client: its text, deeplink, type and read state, plus an
 * optional push origin. The primary constructor takes every field, and the secondary one builds a
 * new entry.
 */
package app.loyalty

import app.data.local.NotificationType
import app.push.PushSource
import java.time.ZonedDateTime
import java.util.UUID

data class NotificationEntity(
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
) {
    /**
     * Generates a random UUID string as the id and sets isRead to false; timestamp defaults to now
     * in the system zone, and both push fields default to null.
     */
    constructor(
        clientId: Long,
        timestamp: ZonedDateTime = ZonedDateTime.now(),
        title: String,
        text: String,
        deeplink: String,
        type: NotificationType,
        pushExternalId: String? = null,
        pushSource: PushSource? = null
    ) : this(
        UUID.randomUUID().toString(),
        clientId,
        timestamp,
        title,
        text,
        deeplink,
        type,
        false,
        pushExternalId,
        pushSource
    )
}
