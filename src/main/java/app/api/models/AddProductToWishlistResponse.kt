/*
 * Response holding optional anonymous wishlist ids to set and to unset.
 */
package app.api.models

data class AddProductToWishlistResponse(
    val setAnonymousWishlistId: String?,
    val unsetAnonymousWishlistId: String?
)
