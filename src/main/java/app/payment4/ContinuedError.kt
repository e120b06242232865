/*
 * Carries a plain text message as one kind of checkout error.
 */
package app.payment4

data class ContinuedError(val message: String) : CheckoutError
