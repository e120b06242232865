package carousel

import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

/**
 * For [StoreInformationStoresWidgetSerializer] (`store.information-stores-widget`): the store page's
 * information widget, the fields in the serializer's element order.
 */
data class StoreInformationStoresWidgetContentItemDto(
    val storeId: String,
    val title: String,
    val storeDescription: String,
    val generalSettings: GeneralSettingsDto?,
) : ContentItemDto
