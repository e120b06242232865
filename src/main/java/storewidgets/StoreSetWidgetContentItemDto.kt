package storewidgets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import shops.remote.dto.StoreItemDto
import widget.contentitem.ContentItemDto

/**
 * For the all-shops answer (`shops.remote.dto.AllShopsDto`; the stores' widget module of
 * `X4/DispatchFunction` names this class): a set of stores, each a [StoreItemDto] (the list that
 * `carousel.ProviderFactory` kind 1 reads).
 */
@Serializable
@SerialName("store.set-stores-widget")
data class StoreSetWidgetContentItemDto(
    val stores: List<StoreItemDto>,
) : ContentItemDto
