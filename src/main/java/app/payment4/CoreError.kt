/*
 * Wraps a lower-level IO exception so it travels as a payment error.
 */
package app.payment4

import app.error.BaseIOException

data class CoreError(
    val coreException: BaseIOException,
) : PaymentError
