/*
 * A payment's type and sum, with an optional number, a kotlin.time.Instant date and a discounted
 * amount.
 */
package app.payment

import kotlin.time.Instant

data class Payment(
    val paymentNumber: Int?,
    val paymentType: OrderType2,
    val paymentDate: Instant?,
    val paymentSum: Double,
    val paymentDiscountedAmount: Double?
)
