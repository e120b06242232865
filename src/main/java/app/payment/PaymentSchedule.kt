/*
 * One scheduled payment: an optional number and date, a type, a sum and an optional discounted
 * amount.
 */
package app.payment

import kotlin.time.Instant

data class PaymentSchedule(
    val paymentNumber: Int?,
    val paymentType: String,
    val paymentDate: Instant?,
    val paymentSum: Double,
    val paymentDiscountedAmount: Double?
) {

}
