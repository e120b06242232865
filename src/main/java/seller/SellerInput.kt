package seller

/** For the second product card's seller clicks (`app.ads.ProductCardViewModel`): the seller to open. */
data class SellerInput(val sellerId: String)
