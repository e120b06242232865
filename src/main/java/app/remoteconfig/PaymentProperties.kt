/*
 * Pairs two PaymentMethod settings in one ConfigProperties value, compared by value as a data
 * class.
 */
package app.remoteconfig

data class PaymentProperties(
    val sbp: PaymentMethod,
    val xPay: PaymentMethod
) : ConfigProperties
