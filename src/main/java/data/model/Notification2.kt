package data.model

import kotlinx.serialization.*

@Serializable
data class Notification2(
    val templateCode: String,
    val showEveryHours: Int,
    val type: String? = null,
    val special: Special2? = null
)
