/*
 * Screen event pairing a BannerProduct with an isInWishlist flag, compared by value.
 */
package app.mainscreen

import app.widget.content.BannerProduct

data class BrandZoneWishlistIconClick(val isInWishlist: Boolean, val bannerProduct: BannerProduct) :
    ScreenEvent
