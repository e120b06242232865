package app.mainscreen

import product.snippet.ProductSnippetState

/**
 * Equals stays generated from both properties, so the custom hash remains consistent with it.
 */
data class RecomWishlistIconClick(
    val productState: ProductSnippetState,
    val isInWishlist: Boolean
) : ScreenEvent {
    // Hash and text list the wishlist flag before the product state
    override fun hashCode(): Int = isInWishlist.hashCode() * 31 + productState.hashCode()

    /**
     * Text form omits nothing; only the field order differs from the constructor.
     */
    override fun toString(): String =
        "RecomWishlistIconClick(isInWishlist=$isInWishlist, productState=$productState)"
}
