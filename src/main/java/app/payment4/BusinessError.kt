/*
 * Carries a plain text message as one kind of payment error.
 */
package app.payment4

data class BusinessError(val message: String) : PaymentError
