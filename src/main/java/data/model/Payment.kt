package data.model

import kotlinx.serialization.Serializable
import app.model.serial.DefaultLocalValueProvider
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
    @Serializable(DefaultLocalValueProvider::class)
    val paymentDatePlan: ZonedDateTime,
    @Serializable(DefaultLocalValueProvider::class)
    val paymentDateFact: ZonedDateTime? = null,
    val isOverdue: Boolean = false,
    val isAggregated: Boolean = false,
    val reason: String? = null,
    val isEarlyRepaymentPossible: Boolean = false,
    val isSbpPossible: Boolean = false,
    val isSbpPriority: Boolean = true,
)
