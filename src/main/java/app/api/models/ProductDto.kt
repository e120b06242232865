/*
 * Holds one wishlist product from the API; media is read through MediaDtoSerializer, and both
 * prices stay as unparsed strings.
 */
package app.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If fullPrice is absent from the input, it decodes as null.
 */
@Serializable
@SerialName("com.valvotra.bnpl.wishlist.data.remote.model.ProductDto")
data class ProductDto(

    val id: String,

    @Serializable(with = MediaDtoSerializer::class)
    val media: Money,

    val isInWishlist: Boolean,

    val name: String,

    val storeName: String,

    val actualPrice: String,

    val isAvailable: Boolean,

    val fullPrice: String? = null,
)
