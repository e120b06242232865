/*
 * One carousel store; only the name is required, while the id and logo default to null when
 * absent.
 */
package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.mainscreen.data.datasource.remote.model.CarouselStoresWidgetContentItemDto.StoreDto")
data class StoreDto(
    val itemId: String? = null,
    val name: String,
    val logo: Logo? = null
)
