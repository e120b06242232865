/*
 * Amount of one payment, with optional number and optional discounted amount.
 */
package app.payment4

data class PaymentContent(
    val number: Int?,
    val amount: Double,
    val discountedAmount: Double?,
)
