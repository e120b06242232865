package app.model.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto

/** 后端卖家内容 JSON 结构。 */
@Serializable
data class SellerDto(@SerialName("items") val contentItems: List<ContentItemDto>)
