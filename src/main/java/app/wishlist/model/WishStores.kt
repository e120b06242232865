/*
 * Wishlist stores with optional paging; the store list has no default.
 */
package app.wishlist.model

data class WishStores(
    val stores: List<Store>,
    val pagination: Pagination? = null
)
