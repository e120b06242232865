/*
 * Bottom action carrying the store id from a product-attributes store click.
 */
package events2

data class BasicProductAttrsStoreClick(val storeId: String): BottomAction
