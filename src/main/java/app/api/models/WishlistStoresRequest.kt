package app.api.models

import kotlinx.serialization.Serializable

/**
 * Encoded by WishlistStoresRequestSerializer, where a missing cursor means null.
 */
@Serializable(with = WishlistStoresRequestSerializer::class)
data class WishlistStoresRequest(
    val cursor: String? = null,
) {
    // Used by the serializer: "cursor" stays null when missing from seenMask
    constructor(seenMask: Int, cursor: String?) : this(
        cursor = if ((seenMask and 1) == 0) null else cursor,
    )
}
