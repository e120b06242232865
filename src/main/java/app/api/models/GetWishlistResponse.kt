/*
 * Plain holder for a wishlist result: nullable content and four nullable anonymous-wishlist id
 * strings.
 */
package app.api.models

data class GetWishlistResponse(
    val setAnonymousWishlistId: String?,
    val unsetAnonymousWishlistId: String?,
    val setAnonymousStoreWishlist: String?,
    val unsetAnonymousStoreWishlistId: String?,
    val content: WishlistResponseDto?,
)
