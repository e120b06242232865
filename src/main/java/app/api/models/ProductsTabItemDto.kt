/*
 * Pairs the wishlist products with optional recommended stores; recProds decodes as null when the
 * key is absent.
 */
package app.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.wishlist.data.remote.model.ProductsTabItemDto")
data class ProductsTabItemDto(
    val wishProducts: WishProductsDto,
    val recProds: List<RecStoreDto>? = null,
)
