/*
 * Updates or clears the stored anonymous product and seller wishlist ids. Each non-null id is
 * written under its own key. Each clear flag then removes its id together with the shared item
 * count. Because clears run after writes, passing an id together with its clear flag leaves that
 * id removed.
 */
package wishlist.anonymous

import app.dispatch.LocationTracker

suspend fun LocationTracker.saveAnonymousWishlistIds(
    productWishlistId: String? = null,
    clearProduct: Boolean = false,
    sellerWishlistId: String? = null,
    clearSeller: Boolean = false
) {
    // Each block opens and applies its own editor, so every step is committed separately.
    productWishlistId?.let {
        val editor = anonymousWishlistStorage.preferences.edit()
        editor.putString("anonymous_product_wishlist_id", it)
        editor.apply()
    }
    sellerWishlistId?.let {
        val editor = anonymousWishlistStorage.preferences.edit()
        editor.putString("anonymous_store_wishlist_id", it)
        editor.apply()
    }
    if (clearProduct) {
        val editor = anonymousWishlistStorage.preferences.edit()
        editor.remove("anonymous_product_wishlist_id")
        // The item count is shared, so clearing either id also resets it.
        editor.remove("anonymous_wishlist_items_count")
        editor.apply()
    }
    if (clearSeller) {
        val editor = anonymousWishlistStorage.preferences.edit()
        editor.remove("anonymous_store_wishlist_id")
        editor.remove("anonymous_wishlist_items_count")
        editor.apply()
    }
}
