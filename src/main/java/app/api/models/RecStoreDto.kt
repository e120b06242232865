/*
 * Holds one recommended store and its products for ProductsTabItemDto.recProds; only logoUrl may
 * be missing from the input.
 */
package app.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.wishlist.data.remote.model.RecStoreDto")
data class RecStoreDto(
    val id: String,
    val logoUrl: String? = null,
    val name: String,
    val category: String,
    val isInWishlist: Boolean,
    val products: List<RecProductDto>,
)
