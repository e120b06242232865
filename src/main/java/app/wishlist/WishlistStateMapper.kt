/*
 * Merges a newly loaded wishlist page into the state. Case 0 appends the incoming products to
 * every WishlistWidgetContentItem and rebuilds its pagination. Any other case appends the incoming
 * stores and takes the incoming store pagination. Both cases then remove the last
 * WishlistLoadingItem, if one exists, and return a copied state. Items that are not widgets stay
 * in place untouched.
 */
package app.wishlist

import app.wishlist.model.Pagination
import app.wishlist.model.WishlistLoadingItem
import app.wishlist.model.WishlistWidgetContentItem
import wishlist.event.WishlistState

/**
 * caseIndex 0 selects the product merge; every other value, negatives included, selects the store
 * merge.
 */
internal class WishlistStateMapper(
    source: WishlistWidgetContentItem,
    caseIndex: Int
) : (WishlistState) -> WishlistState {

    private val caseIndex: Int = caseIndex
    private val source: WishlistWidgetContentItem = source

    override fun invoke(state: WishlistState): WishlistState {
        return when (this.caseIndex) {
            0 -> {
                val incomingProducts = this.source.productsTab.wishProducts
                // The incoming cursor always wins, so a null incoming cursor replaces a non-null
                // existing one.
                val nextCursor = incomingProducts.pagination?.nextCursor
                val incomingUrl = incomingProducts.pagination?.url
                val updatedContent = state.content.map { item ->
                    if (item is WishlistWidgetContentItem) {
                        val currentProducts = item.productsTab.wishProducts
                        // A null or blank incoming URL keeps the existing one. For example,
                        // incoming "" with current "/p1" yields "/p1", while incoming "/p2" yields
                        // "/p2".
                        val resolvedUrl = if (incomingUrl != null && !incomingUrl.isBlank()) {
                            incomingUrl
                        } else {
                            currentProducts.pagination?.url
                        }
                        // Existing products stay first and duplicates are kept: 2 current plus 3
                        // incoming gives 5 in that order.
                        val mergedProducts = currentProducts.products + incomingProducts.products
                        item.copy(
                            productsTab = item.productsTab.copy(
                                wishProducts = currentProducts.copy(
                                    products = mergedProducts,
                                    pagination = Pagination(
                                        url = resolvedUrl,
                                        nextCursor = nextCursor
                                    )
                                )
                            )
                        )
                    } else {
                        item
                    }
                }.toMutableList()

                // Only the last loading item is removed, so any earlier ones remain.
                val loadingIndex = updatedContent.indexOfLast { it is WishlistLoadingItem }
                if (loadingIndex >= 0) {
                    updatedContent.removeAt(loadingIndex)
                }

                state.copy(content = updatedContent)
            }
            else -> {
                val incomingStores = this.source.storesTab.wishStores
                val updatedContent = state.content.map { item ->
                    if (item is WishlistWidgetContentItem) {
                        val currentStores = item.storesTab
                        // Unlike the product case, store pagination is replaced wholesale by the
                        // incoming value, even when that value is null.
                        item.copy(
                            storesTab = currentStores.copy(
                                wishStores = currentStores.wishStores.copy(
                                    stores = currentStores.wishStores.stores + incomingStores.stores,
                                    pagination = incomingStores.pagination
                                )
                            )
                        )
                    } else {
                        item
                    }
                }.toMutableList()

                val loadingIndex = updatedContent.indexOfLast { it is WishlistLoadingItem }
                if (loadingIndex >= 0) {
                    updatedContent.removeAt(loadingIndex)
                }

                state.copy(content = updatedContent)
            }
        }
    }
}
