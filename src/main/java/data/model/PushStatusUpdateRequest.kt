package data.model

import kotlinx.serialization.*

@Serializable
data class PushStatusUpdateRequest(
    val pushStatusUpdate: PushStatusUpdateDto
)
