package data.model

import kotlinx.serialization.*

@Serializable
data class GetNotificationsResponse(
    val notifications: List<Notification2> = emptyList()
)
