package notifications

import app.api3.ClientApi
import app.auth.AuthHolder
import app.loyalty.Special
import app.loyalty.Url
import com.valvotra.bnpl.data.local.entity.Notification
import javax.inject.Inject

// Gap filled for app/repository/BannerRepository.kt: the client's notifications, read from the server.
class ClientNotificationRepository @Inject constructor(
    private val api: ClientApi,
    private val authHolder: AuthHolder,
) : NotificationRepository {
    override suspend fun getNotifications(): List<Notification> =
        api.getNotifications(authHolder.clientId, "order_details").notifications.map { dto ->
            // A type that matches no entry is UNKNOWN.
            val type = Notification.NotificationType.entries.firstOrNull { it.name.equals(dto.type, true) }
            Notification(dto.templateCode, type ?: Notification.NotificationType.UNKNOWN,
                dto.special?.let { Special(it.id, it.urls.orEmpty().map { url -> Url(url.urlCode, url.url) }) })
        }
}
