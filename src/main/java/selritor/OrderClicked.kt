/*
 * Redirect type for an order click, identified only by its id.
 */
package selritor

data class OrderClicked(
    val id: String,
) : RedirectType
