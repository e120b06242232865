package data.model

import kotlinx.serialization.*

@Serializable
data class Url(
    val urlCode: String,
    val url: String
)
