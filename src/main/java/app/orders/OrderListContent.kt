/*
 * Holds the orders list state as whole items plus active and completed splits, with flags for no
 * cards and loading and an optional error.
 */
package app.orders

import app.error.ErrorDataStateStubContent

data class OrderListContent(
    val items: ItemList = ItemList(emptyList()),
    val activeOrders: ItemList = ItemList(emptyList()),
    val completedOrders: ItemList = ItemList(emptyList()),
    val noCards: Boolean = false,
    val isLoading: Boolean = false,
    val errorContent: ErrorDataStateStubContent? = null,
    val errorFailure: Throwable? = null,
) {
    companion object {
        /**
         * Starts out loading, with all three lists empty and no error set.
         */
        val EMPTY = OrderListContent(
            isLoading = true,
        )
    }
}
