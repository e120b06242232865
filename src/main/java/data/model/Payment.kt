/*
 * Holds one payment with its identifiers, planned and actual dates, amounts and status flags,
 * encoded by PaymentSerializer. The secondary constructor turns the serializer's presence mask and
 * raw values into a Payment. It fails on a missing required element and replaces each absent
 * optional one with its declared default.
 */
package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Contextual
import java.time.ZonedDateTime
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Mask bit n corresponds to the n-th constructor parameter, so paymentId is 0x1, isSbpPriority is
 * 0x4000, and 0xC9 covers bits 0, 3, 6 and 7. The default for each absent element must equal the
 * primary constructor's default, otherwise decoded and hand-built objects differ; for example, a
 * missing isSbpPriority becomes true, not false.
 */
@Serializable(with = PaymentSerializer::class)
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
) {
    /**
     * Called by PaymentSerializer; paymentId, paymentAmount, paymentType and paymentDate (mask 0xC9)
     * are required, the rest take their defaults.
     */
    constructor(
        seen: Int, paymentId: String?, paymentNumber: Int, parentNumber: Int?, paymentAmount: Double,
        paymentDiscountedAmount: Double?, statusCode: String?, paymentType: String?, paymentDatePlan: ZonedDateTime?,
        paymentDateFact: ZonedDateTime?, isOverdue: Boolean, isAggregated: Boolean, reason: String?,
        isEarlyRepaymentPossible: Boolean, isSbpPossible: Boolean, isSbpPriority: Boolean
    ) : this(
        paymentId.also { if (0xC9 != (seen and 0xC9)) throwMissingFieldException(seen, 0xC9, PaymentSerializer.descriptor) }!!,
        if (seen and 0x2 == 0) -1 else paymentNumber,
        if (seen and 0x4 == 0) null else parentNumber,
        paymentAmount,
        if (seen and 0x10 == 0) null else paymentDiscountedAmount,
        if (seen and 0x20 == 0) null else statusCode,
        paymentType!!, paymentDatePlan!!,
        if (seen and 0x100 == 0) null else paymentDateFact,
        if (seen and 0x200 == 0) false else isOverdue,
        if (seen and 0x400 == 0) false else isAggregated,
        if (seen and 0x800 == 0) null else reason,
        if (seen and 0x1000 == 0) false else isEarlyRepaymentPossible,
        if (seen and 0x2000 == 0) false else isSbpPossible,
        if (seen and 0x4000 == 0) true else isSbpPriority
    )
}

