package model

import kotlinx.serialization.Serializable

// For app/option/mapper/SpecialAlfaMapper.kt (findUrlByKey): one keyed link of a special.
@Serializable
data class SpecialLinkResponse(
    val key: String,
    val url: String,
)
