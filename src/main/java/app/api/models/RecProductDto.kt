/*
 * Holds one recommended product with the same fields as ProductDto, nested in
 * RecStoreDto.products.
 */
package app.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * media is read through MediaDtoSerializer rather than Money's own serializer; an absent fullPrice
 * decodes as null.
 */
@Serializable
@SerialName("com.valvotra.bnpl.wishlist.data.remote.model.RecProductDto")
data class RecProductDto(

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
