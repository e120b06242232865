/*
 * Products with optional filters and paging; calling it with no arguments gives an empty, unpaged
 * list.
 */
package app.wishlist.model

data class WishProducts(
    val products: List<ProductItem> = emptyList(),
    val filters: Filters? = null,
    val pagination: Pagination? = null
)
