/*
 * Holds one store's fields; the JSON keys image and logo are renamed to imageUrl and logoUrl.
 */
package shops.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.shops.data.model.remote.StoreItemDto")
data class StoreItemDto(
    val storeId: String,
    val name: String,
    @SerialName("image")
    val imageUrl: String,
    @SerialName("logo")
    val logoUrl: String? = null,
    val category: String,
    val isValvotraPartner: Boolean,
    val isInWishlist: Boolean,
)
