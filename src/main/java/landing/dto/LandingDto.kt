/*
 * Wraps a list of content-item interface values, stored under the serial name "items".
 */
package landing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto

@Serializable
data class LandingDto(
    @SerialName("items")
    val contentItems: List<ContentItemDto>
)
