package app.loyalty

import app.notifications.PaymentStatus
import java.time.ZonedDateTime
import operation.PaymentType

class PaymentSummary(
    val id: String,
    val type: PaymentType,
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


) {
    /**
     * True only when status equals one of the two compared values; every other status, including
     * UndefinedStatus, gives false.
     */
    val isSettled: Boolean
        get() = (this.status == KeyboardEventLog
                || this.status == Direction)
}
