package wishlist.anonymous

import app.dispatch.LocationTracker

suspend fun LocationTracker.unsetAnonymousWishlistId(wishlistId: String?) {
    // The call is made even when wishlistId is null.
    val response = wishlistApi.unsetAnonymousWishlistId(wishlistId)
    // The stored product wishlist id is cleared when the response carries this header.
    val unsetProduct = response.raw().headers["unset-anonymous-wishlist-id"] != null
    saveAnonymousWishlistIds(clearProduct = unsetProduct)
}
