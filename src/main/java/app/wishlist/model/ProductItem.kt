/*
 * Fields shared by Product and RecProduct, so that one list can hold both kinds.
 */
package app.wishlist.model

sealed interface ProductItem {
    val isInWishlist: Boolean
    val storeName: String
    val actualPrice: String
    val media: Media
    /**
     * Unlike actualPrice, this price is nullable and may be absent.
     */
    val fullPrice: String?
    val isAvailable: Boolean
    val id: String
    val name: String
}
