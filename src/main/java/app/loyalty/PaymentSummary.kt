package app.loyalty

import app.notifications.PaymentKind
import app.notifications.PaymentStatus
import java.time.ZonedDateTime

class PaymentSummary(
    val id: String,
    val type: PaymentKind,
    val number: Int,
    val count: Int?,
    val amount: Double,

    val discountedAmount: Double?,
    val status: PaymentStatus,

    val datePlan: ZonedDateTime,

    val dateFact: ZonedDateTime?,

    val isOverdue: Boolean,


    val isAggregated: Boolean,
    val reason: String?,

    val isPaid: Boolean,
    val isArchived: Boolean,
    val isRecurring: Boolean,
    // Whether this payment may be paid through the bank (SBP) and whether that way is offered first.
    val isSbpPossible: Boolean? = null,
    val isSbpPriority: Boolean = true,

) {
    /**
     * True only when status equals one of the two compared values; every other status, including
     * UndefinedStatus, gives false.
     */
    fun isSettled(): Boolean
        = (this.status == PaymentScheduled
                || this.status == PaymentRejected)
}
