/*
 * Fast-navigation action carrying the new payment checkout URL as a string.
 */
package app.debug.mvi

data class PaymentCheckoutUrlChanged(val url: String) : FastNavigationAction
