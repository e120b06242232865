package data.model

import kotlinx.serialization.*

@Serializable
data class PushStatusUpdateDto(
    val clientId: Long,
    val pushExternalId: String,
    val statusCode: String,
    val feedbackText: String
)
