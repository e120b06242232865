package app.seller.state

/**
 * Seller event carrying the title and text of a clicked ad.
 */
data class AdsClicked(val title: String, val text: String) : SellerEvent
