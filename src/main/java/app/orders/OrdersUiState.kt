/*
 * Refresh flag and order content shown together by the orders screen.
 */
package app.orders

data class OrdersUiState(
    val isRefreshing: Boolean,
    val content: OrderListContent
)
