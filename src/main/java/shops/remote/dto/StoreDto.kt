/*
 * Has the same shape as AllShopsDto: the required JSON "items" array decodes into contentItems, a
 * list of ContentItemDto.
 */
package shops.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto

@Serializable
@SerialName("com.valvotra.bnpl.shops.data.model.remote.StoreDto")
data class StoreDto(
    @SerialName("items")
    val contentItems: List<ContentItemDto>,
)
