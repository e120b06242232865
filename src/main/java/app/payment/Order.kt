/*
 * Order amounts with and without discount, an optional full-payment amount, and flags for promo
 * codes, SBP availability and SBP priority.
 */
package app.payment

data class Order(
    val id: Long,
    val sourceId: String,
    val amount: Double,
    val amountWithoutDiscount: Double,
    val amountFullPayment: Double?,
    val isPromocodeAvailable: Boolean,
    val isSbpPaymentAvailable: Boolean,
    val isSbpPaymentPriority: Boolean
)
