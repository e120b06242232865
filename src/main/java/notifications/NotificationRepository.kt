package notifications

import com.valvotra.bnpl.data.local.entity.Notification

// For holders/TaggedHolder.kt: the client's notifications.
interface NotificationRepository {
    suspend fun getNotifications(): List<Notification>
}
