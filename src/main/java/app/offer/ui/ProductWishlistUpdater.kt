/*
 * Sets the wishlist flag of one banner product in a MainScreenState: kind 0 applies inWishlist,
 * any other kind applies its inverse, so a kind-1 instance undoes a kind-0 one.
 */
package app.offer.ui

import app.mainscreen.MainScreenState
import app.widget.content.BannerProduct
import wishlistupdate.updateWishlistBanner

class ProductWishlistUpdater(
    val inWishlist: Boolean,
    val product: BannerProduct,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(w: Any?): Any? {
        val s = w as MainScreenState
        return when (kind) {
            0 -> s.updateWishlistBanner(inWishlist, product.id)
            else -> s.updateWishlistBanner(!inWishlist, product.id)
        }
    }
}
