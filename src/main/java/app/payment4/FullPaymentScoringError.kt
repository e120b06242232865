/*
 * Payment error holding a text message, told apart from others by type.
 */
package app.payment4

data class FullPaymentScoringError(val message: String) : PaymentError
