/*
 * Screen event wrapping a single BannerProduct, compared by value as a data class.
 */
package app.mainscreen

import app.widget.content.BannerProduct

data class ProductItemClicked(val bannerProduct: BannerProduct) : ScreenEvent
