package app.seller.state

/**
 * Seller event holding a banner url and an index that may be null.
 */
data class BannerClicked(val url: String, val index: Int?) : SellerEvent
