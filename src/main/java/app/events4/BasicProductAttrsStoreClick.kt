/*
 * Click event, not a product event, carrying only the store identifier.
 */
package app.events4

data class BasicProductAttrsStoreClick(
    val storeId: String,
) : ClickEvent
