package app.ads

import app.widget.content2.StoreSetOfStoresWidgetContentItem
import productcard.event.Content
import productcard.event.ProductCardState

/**
 * Kinds 14 and 15 of the merged `FavoriteStateUpdateFunction` (its store-list state), for the all-shops screen's
 * view model (`stores.StoreViewModel`, which calls it by that name): marks the store [storeId] as a favourite or
 * not: [isAdding] as given when [optimistic] (kind 14), its opposite to undo it when the request failed (kind 15).
 */
class StoreFavoriteStateUpdate(
    private val storeId: String,
    private val isAdding: Boolean,
    private val optimistic: Boolean,
) : (ProductCardState) -> ProductCardState {

    override fun invoke(state: ProductCardState): ProductCardState {
        val content = state as? Content ?: return state
        val isFavorite = if (optimistic) isAdding else !isAdding
        return content.copy(contentItems = content.contentItems.map { item ->
            if (item !is StoreSetOfStoresWidgetContentItem) return@map item
            item.copy(stores = item.stores.map { if (it.id == storeId) it.copy(isInWishlist = isFavorite) else it })
        })
    }
}
