/*
 * Groups the store options offered for filtering a product list.
 */
package app.wishlist.model

data class Filters(
    val stores: List<FilterStore>
)
