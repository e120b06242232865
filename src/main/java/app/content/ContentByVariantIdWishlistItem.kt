/*
 * Holds a wishlist flag and description, and toString labels it ContentByVariantId.
 */
package app.content

data class ContentByVariantIdWishlistItem(
    val isInWishlist: Boolean,
    val description: String,
) {
    override fun toString(): String =
        "ContentByVariantId(isInWishlist=$isInWishlist, description=$description)"
}
