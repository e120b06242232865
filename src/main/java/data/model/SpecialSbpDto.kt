package data.model

import kotlinx.serialization.*

@Serializable
data class SpecialSbpDto(
    @SerialName("id")
    val specialId: String
)
