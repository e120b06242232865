package data.model

import kotlinx.serialization.*

@Serializable
data class Special2(
    val id: String,
    val urls: List<Url>? = null
)
