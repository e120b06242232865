package app.notifications

import app.loyalty.Special2
import app.loyalty.Url
import com.valvotra.bnpl.data.local.entity.Notification

class NotificationsFetcher(
    private val repository: PaymentRepository,
    private val userId: Long,
) {

    suspend fun fetch(): List<Notification> {
        val client = repository.api
        val raw = client.getNotifications(userId, "main_screen")
        return raw.notifications.map { dto ->
            val screenIdentifier = dto.id
            // A missing type and a type name that matches no enum entry both become UNKNOWN;
            // matching is case-insensitive because the name is uppercased first.
            val kind = dto.type?.uppercase()?.let { name ->
                Notification.NotificationType.entries.firstOrNull { it.name == name }
                    ?: Notification.NotificationType.UNKNOWN
            } ?: Notification.NotificationType.UNKNOWN
            // A missing payload gives a null extra, while a payload without urls still gives
            // Special2 with an empty list.
            val extra = dto.payload?.let { payload ->
                val urls = payload.urls?.map { p ->
                    Url(p.urlCode.lowercase(), p.url)
                } ?: emptyList()
                Special2(payload.id, urls)
            }
            Notification(screenIdentifier, kind, extra)
        }
    }
}
