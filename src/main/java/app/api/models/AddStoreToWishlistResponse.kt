/*
 * Response holding optional anonymous store-wishlist values to set and to unset.
 */
package app.api.models

data class AddStoreToWishlistResponse(
    val setAnonymousStoreWishlist: String?,
    val unsetAnonymousStoreWishlistId: String?
)
