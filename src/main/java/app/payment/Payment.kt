package app.payment

import date.PaymentDate

/**
 * Only paymentSum and paymentType are guaranteed; number, date and discounted amount may be null.
 */
data class Payment(
    val paymentNumber: Int?,
    val paymentType: OrderType2,
    val paymentDate: PaymentDate?,
    val paymentSum: Double,
    val paymentDiscountedAmount: Double?
)
