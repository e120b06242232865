/*
 * Wraps a store logo URL; decoding fails if the url field is absent.
 */
package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.mainscreen.data.datasource.remote.model.CarouselStoresWidgetContentItemDto.Logo")
data class Logo(val url: String)
