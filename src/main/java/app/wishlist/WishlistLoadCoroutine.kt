/*
 * Loads the next wishlist product page. Reducer case 10 sets isPageLoading, then the request uses
 * the first widget's pagination URL with the current sort and store filters, and ActionHandler
 * applies the result.
 */
package app.wishlist

import app.wishlist.model.WishlistWidgetContentItem
import deeplink.ActionHandler

suspend fun WishlistViewModel.loadWishlistProducts() {
    update(WishlistStateReducer(10))
    val currentState = asStateFlow().value
    val item = currentState.content.filterIsInstance<WishlistWidgetContentItem>().firstOrNull()
    // Empty string when there is no widget or pagination.
    val url = item?.productsTab?.wishProducts?.pagination?.url.orEmpty()
    val result = repository.loadProducts(
        url,
        currentState.sortTypeSelected,
        currentState.filterSelectedStores,
        null
    )
    update(ActionHandler(result.contentItem.productsTab.wishProducts, 7))
}
