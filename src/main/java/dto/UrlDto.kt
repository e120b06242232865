/*
 * Pairs a URL with its code, serialized through UrlDtoSerializer.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable(with = UrlDtoSerializer::class)
data class UrlDto(
    val urlCode: String,
    val url: String
)
