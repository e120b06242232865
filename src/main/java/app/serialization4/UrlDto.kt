/*
 * Serializable URL with height and width; in JSON, url uses the renamed key from its SerialName
 * annotation.
 */
package app.serialization4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.mediauploader.data.datasource.api.model.UrlDto")
data class UrlDto(
    @SerialName(value = "valvotraUrl")
    val url: String,
    val height: Int,
    val width: Int,
)
