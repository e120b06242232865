package productdetails

/** For `app.offer.ui.StoreViewModel`: the product whose card a main-screen tap opens. */
data class ProductDetailsRequest(val productId: String)
