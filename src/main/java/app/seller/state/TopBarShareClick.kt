package app.seller.state

/**
 * @property sellerName название продавца
 */
data class TopBarShareClick(
    val sellerName: String,
) : SellerAction
