/*
 * Loads the client's notifications for the "main_screen" placement from ClientApi and maps each
 * DTO to a Notification. getNotifications, the NotificationRepository entry point, only delegates
 * to fetch.
 */
package app.notifications

import app.api3.ClientApi
import app.auth.AuthHolder
import app.loyalty.Special
import app.loyalty.Url
import com.valvotra.bnpl.data.local.entity.Notification
import javax.inject.Inject
import notifications.NotificationRepository

class NotificationsFetcher @Inject constructor(
    private val api: ClientApi,
    private val authHolder: AuthHolder,
) : NotificationRepository {

    override suspend fun getNotifications() = fetch()

    suspend fun fetch(): List<Notification> {
        val client = api
        val raw = client.getNotifications(authHolder.clientId, "main_screen")
        return raw.notifications.map { dto ->
            val screenIdentifier = dto.templateCode
            // The DTO type is uppercased and must equal an enum name exactly, so "abc" is compared
            // as "ABC". A null or unmatched type falls back to UNKNOWN.
            val kind = dto.type?.uppercase()?.let { name ->
                Notification.NotificationType.entries.firstOrNull { it.name == name }
                    ?: Notification.NotificationType.UNKNOWN
            } ?: Notification.NotificationType.UNKNOWN
            // A null special leaves extra null. A special with no url list still becomes a
            // Special, with an empty list, and every urlCode is lowercased.
            val extra = dto.special?.let { payload ->
                val urls = payload.urls?.map { p ->
                    Url(p.urlCode.lowercase(), p.url)
                } ?: emptyList()
                Special(payload.id, urls)
            }
            Notification(screenIdentifier, kind, extra)
        }
    }
}
