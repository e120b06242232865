package data.model

import kotlinx.serialization.*
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class GetNotificationsResponse(
    val notifications: List<Notification2> = emptyList()
) {
    companion object {
        /** Child serializers by element index, read by GetNotificationsResponseSerializer (slot 0, the notification list). */
        val serializers: Array<Lazy<KSerializer<List<Notification2>>>> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GetNotificationsResponseNotificationSerializer) })
    }
}

