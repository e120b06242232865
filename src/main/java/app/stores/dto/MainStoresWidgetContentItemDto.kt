/*
 * A serializable content item for a titled carousel of stores, where generalSettings defaults to
 * null when it is absent.
 */
package app.stores.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

/**
 * The SerialName value identifies this class when a ContentItemDto is serialized polymorphically.
 */
@Serializable
@SerialName("items.carousel-main-stores-widget")
public data class MainStoresWidgetContentItemDto(
  val title: String,
  val stores: List<StoreItemDto>,
  override val generalSettings: GeneralSettingsDto? = null
) : ContentItemDto
