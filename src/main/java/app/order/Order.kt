/*
 * Immutable order record holding identifiers, an optional date, a list of timestamps, the partner,
 * amounts, payment counts and flags for split, shift, restructuring and early repayment. The empty
 * companion object allows companion extension functions.
 */
package app.order

import java.time.ZonedDateTime

data class Order(
    val id: String,
    val number: String,
    val date: ZonedDateTime?,
    val isActive: Boolean,
    val stuff: List<ZonedDateTime>,
    val partner: Partner,
    val totalAmount: Double,
    val remainingAmount: Double,
    val nextPaymentAmount: Double?,
    val overdue: Boolean,
    val marker: String,
    val totalPayments: Int,
    val remainingPayments: Int,
    val isEarlyRepaymentAvailable: Boolean,
    val isSplitAvailable: Boolean,
    val isShiftAvailable: Boolean,
    val isRestructuringAvailable: Boolean,
    val isFullPayment: Boolean,
) {
    companion object
}
