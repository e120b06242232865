/*
 * Holds one scheduled payment's amounts, status, planned and actual dates, shift options, overdue
 * and aggregation flags, change reason and fines, and derives a fine total from the fines list.
 */
package app.loyalty

import app.notifications.PaymentStatus
import java.time.ZonedDateTime

class MainPaymentInfo(
    val id: String,
    val number: Int,
    val progress: Float,
    val amount: Double,
    val discountedAmount: Double?,
    val status: PaymentStatus,
    val datePlan: ZonedDateTime,
    val dateFact: ZonedDateTime?,
    val optionShift: ArrayList<Any>,
    val isOverdue: Boolean,
    val isAggregated: Boolean,
    val reason: ChangeReason?,
    val fines: ArrayList<MoneyAmount>
) {

    /**
     * This is recomputed on every read. Only fines whose currency equals PaymentScheduled or
     * PaymentRejected are added, and an empty list gives 0.0. For example, matching fines of 100.0
     * and 50.0 plus a non-matching 30.0 give 150.0.
     */
    val sumFines: Double
        get() {
            var sum = 0.0
            for (fine in fines) {
                if (fine.currency == PaymentScheduled || fine.currency == PaymentRejected) {
                    sum += fine.amount
                }
            }
            return sum
        }

    /**
     * Every constructor property is printed. This is not a data class, so equality stays
     * reference-based.
     */
    override fun toString(): String {
        return "MainPaymentInfo(" +
                "id='$id', " +
                "number=$number, " +
                "progress=$progress, " +
                "amount=$amount, " +
                "discountedAmount=$discountedAmount, " +
                "status=$status, " +
                "datePlan=$datePlan, " +
                "dateFact=$dateFact, " +
                "optionShift=$optionShift, " +
                "isOverdue=$isOverdue, " +
                "isAggregated=$isAggregated, " +
                "reason=$reason, " +
                "fines=$fines" +
                ")"
    }
}
