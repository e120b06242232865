/*
 * Decodes a payload whose JSON "items" array becomes contentItems, a list of ContentItemDto.
 */
package shops.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto

@Serializable
@SerialName("com.valvotra.bnpl.shops.data.model.remote.AllShopsDto")
data class AllShopsDto(
    @SerialName("items")
    val contentItems: List<ContentItemDto>
)
