/*
 * Empty list entry whose key defaults to the fixed value "empty".
 */
package app.orders

data class ListEmpty(
    override val key: String = "empty"
) : ListItem
