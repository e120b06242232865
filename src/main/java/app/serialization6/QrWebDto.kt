/*
 * Pairs a required ClientInfo with UrlWeb entries under the "url" key, empty if absent.
 */
package app.serialization6

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QrWebDto(
    val clientInfo: ClientInfo,
    @SerialName("url")
    val urlWeb: List<UrlWeb> = emptyList(),
)
