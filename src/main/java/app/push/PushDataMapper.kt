/*
 * Converts push notification data to and from WorkManager Data using fixed string keys. The two
 * functions must share the same key set, or the reverse mapping fails.
 */
package app.push

import androidx.work.Data
import app.loyalty.NotificationEntity
import app.data.local.NotificationType

object PushDataMapper {
    fun toPushData(v: PushNotificationData): Data = Data.Builder()
        .putString("recipient_client_id", v.recipientClientId)
        .putString("title", v.title)
        .putString("text", v.text)
        .putString("push_type", v.type.name)
        .putString("push_source", v.source.name)
        .putString("deeplink", v.deeplink)
        .putString("push_external_id", v.externalId)
        .build()

    /**
     * Reverses toPushData by the same keys. Every key except push_external_id is required, so a
     * missing value throws through !!, a non-numeric client id throws NumberFormatException, and
     * an unknown type or source name throws IllegalArgumentException from valueOf.
     */
    fun toPushMessage(m: Data) = NotificationEntity(
        recipientClientId = m.getString("recipient_client_id")!!.toLong(),
        title = m.getString("title")!!,
        text = m.getString("text")!!,
        type = NotificationType.valueOf(m.getString("push_type")!!),
        pushSource = PushSource.valueOf(m.getString("push_source")!!),
        deeplink = m.getString("deeplink")!!,
        pushExternalId = m.getString("push_external_id")
    )
}
