/*
 * Holds header text, an optional icon and optional click callbacks.
 */
package app.orders

data class OrdersUiHeader(
    val key: String,
    val title: String,
    val userName: String?,
    val profileAction: (() -> Unit)?,
    val icon: Int?,
    val action: (() -> Unit)?
)
