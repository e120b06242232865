package app.seller.state

import app.error.BaseIOException

/**
 * Seller action carrying a nullable BaseIOException, the same field type as InitialError.
 */
data class InitialErrorButtonClicked(val coreException: BaseIOException?) : SellerAction
