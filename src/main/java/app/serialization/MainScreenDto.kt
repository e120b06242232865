/*
 * Main screen payload: an ordered list of content items, each decoded polymorphically by its
 * discriminator.
 */
package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto

@Serializable
@SerialName("com.valvotra.bnpl.mainscreen.data.datasource.remote.model.MainScreenDto")
data class MainScreenDto(
    val items: List<ContentItemDto>,
)
