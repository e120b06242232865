/*
 * Takes currentCount from anonymous storage, adds one and stores it under the items-count key.
 */
package wishlist.anonymous

import app.dispatch.LocationTracker

suspend fun LocationTracker.incrementWishlistItemsCount() {
    val current = anonymousWishlistStorage.currentCount()
    val editor = anonymousWishlistStorage.preferences.edit()
    editor.putInt("anonymous_wishlist_items_count", current + 1)
    editor.apply()
}
