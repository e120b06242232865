package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException


/**
 * Contextual: the format's serializers module must supply a ZonedDateTime serializer, or encoding
 * fails.
 */
@Serializable(with = RefundSerializer::class)
data class Refund(
    @Contextual
    val date: ZonedDateTime,
    val amount: Double,
    val totalRefundedAmountCredit: Double,
) {
    /** Called by RefundSerializer; all three fields (mask 7) are required. */
    constructor(seen: Int, date: ZonedDateTime?, amount: Double, totalRefundedAmountCredit: Double) : this(
        date.also { if (7 != (seen and 7)) throwMissingFieldException(seen, 7, RefundSerializer.descriptor) }!!,
        amount, totalRefundedAmountCredit
    )

    companion object {
        /** Child serializers by element index, read by RefundSerializer (slot 0: the contextual refund date). */
        val fieldSerializers: Array<Lazy<KSerializer<ZonedDateTime>>> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ContextualSerializer(ZonedDateTime::class, null, emptyArray()) })
    }
}

