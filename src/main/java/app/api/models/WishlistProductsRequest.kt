package app.api.models

import kotlinx.serialization.Serializable

/**
 * Encoded by WishlistProductsRequestSerializer. Every field is optional, so the no-argument form
 * is a valid request.
 */
@Serializable(with = WishlistProductsRequestSerializer::class)
data class WishlistProductsRequest(
    val cursor: String? = null,
    val sortRequest: SortRequest? = null,
    val filtersRequest: FiltersRequest? = null,
) {
    // Used by the serializer: fields whose bit is missing from seenMask stay null
    constructor(seenMask: Int, cursor: String?, sortRequest: SortRequest?, filtersRequest: FiltersRequest?) : this(
        cursor = if ((seenMask and 1) == 0) null else cursor,
        sortRequest = if ((seenMask and 2) == 0) null else sortRequest,
        filtersRequest = if ((seenMask and 4) == 0) null else filtersRequest,
    )
}
