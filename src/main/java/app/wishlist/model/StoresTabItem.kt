/*
 * Stores tab: the wishlist stores and recommended stores, which stay null unless passed in.
 */
package app.wishlist.model

data class StoresTabItem(
    val wishStores: WishStores,
    val recStores: List<RecStore>? = null
)
