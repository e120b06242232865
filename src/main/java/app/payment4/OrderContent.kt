/*
 * Order amounts are strings; amountWithoutDiscount and amountFullPayment may be null.
 */
package app.payment4

internal data class OrderContent(
    val id: Long,
    val amount: String,
    val amountWithoutDiscount: String?,
    val amountFullPayment: String?,
    val isPromocodeAvailable: Boolean,
    val paymentsSchedule: List<Any>,
)
