/*
 * Plain value that pairs an order guid with an original URL, which can be null.
 */
package checkout.event

data class InitialArgs(val orderGuid: String, val originalUrl: String?)
