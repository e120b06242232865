package app.payment

import app.date.PaymentDate

/**
 * Number, date and discounted amount may be null; paymentSum is always present.
 */
data class PaymentSchedule(
    val paymentNumber: Int?,
    val paymentType: String,
    val paymentDate: PaymentDate?,
    val paymentSum: Double,
    val paymentDiscountedAmount: Double?
) {

}
