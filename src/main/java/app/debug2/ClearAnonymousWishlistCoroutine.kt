/*
 * Writes zero to the anonymous wishlist count preference, then re-reads wishlistItemsCount and
 * applies it through wishlistCounterUpdater.
 */
package app.debug2

import androidx.core.content.edit

internal suspend fun clearAnonymousWishlistCoroutine(viewModel: CheckoutViewModel) {
    viewModel.eventBus.preferences.edit {
        putInt("anonymous_wishlist_items_count", 0)
    }
    val count = viewModel.eventBus.wishlistItemsCount()
    viewModel.update(wishlistCounterUpdater(count))
}
