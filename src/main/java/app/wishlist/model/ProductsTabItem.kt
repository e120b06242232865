/*
 * Products tab: the wishlist products and an optional list of recommended products.
 */
package app.wishlist.model

data class ProductsTabItem(
    val wishProducts: WishProducts,
    val recProds: ArrayList<RecProduct>?
)
