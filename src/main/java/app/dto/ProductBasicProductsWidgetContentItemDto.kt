/*
 * A serializable content item that carries an availability flag, a store id and name, an item
 * name, and general settings that default to null when absent.
 */
package app.dto

import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable
data class ProductBasicProductsWidgetContentItemDto(
    val isAvailable: Boolean,
    val storeId: String,
    val storeName: String,
    val name: String,
    val generalSettings: GeneralSettingsDto? = null
) : ContentItemDto {
    companion object
}
