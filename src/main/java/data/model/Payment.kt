package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Contextual
import java.time.ZonedDateTime

@Serializable
data class Payment(
    val paymentId: String,
    val paymentNumber: Int = -1,
    val parentNumber: Int? = null,
    val paymentAmount: Double,
    val paymentDiscountedAmount: Double? = null,
    val statusCode: String?= null,
    val paymentType: String,
    @Contextual
    val paymentDatePlan: ZonedDateTime,
    @Contextual
    val paymentDateFact: ZonedDateTime? = null,
    val isOverdue: Boolean = false,
    val isAggregated: Boolean = false,
    val reason: String? = null,
    val isEarlyRepaymentPossible: Boolean = false,
    val isSbpPossible: Boolean = false,
    val isSbpPriority: Boolean = true,
)
