package app.payment4

/**
 * An error of the payment checkout content.
 */
interface CheckoutError
