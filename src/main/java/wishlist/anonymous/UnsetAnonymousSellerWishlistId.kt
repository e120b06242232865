package wishlist.anonymous

import app.dispatch.LocationTracker

suspend fun LocationTracker.unsetAnonymousSellerWishlistId(wishlistId: String?) {
    val response = wishlistApi.unsetAnonymousSellerWishlistId(wishlistId)
    // The stored seller wishlist id is cleared when the response carries this header.
    val unsetSeller = response.raw().headers["unset-anonymous-seller-wishlist-id"] != null
    saveAnonymousWishlistIds(clearSeller = unsetSeller)
}
