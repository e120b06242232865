package data.model

import kotlinx.serialization.Serializable

/**
 * url has a default value, so input carrying only code still builds a UrlDto.
 */
@Serializable
data class UrlDto(
    val code: String,
    val url: String = ""
)
