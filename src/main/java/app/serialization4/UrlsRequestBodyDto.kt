/*
 * Serializable request body that sends a list of UrlDto entries under the JSON key urls.
 */
package app.serialization4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.mediauploader.data.datasource.api.model.UrlsRequestBodyDto")
data class UrlsRequestBodyDto(
    val urls: List<UrlDto>,
)
