/*
 * List item for the empty state with no cards, keyed by a fixed default string.
 */
package app.orders

data class ListEmptyNoCards(
    override val key: String = "no_cards",
) : ListItem
