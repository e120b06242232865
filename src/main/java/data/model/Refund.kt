package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Contextual: the format's serializers module must supply a ZonedDateTime serializer, or encoding
 * fails.
 */
@Serializable
data class Refund(
    @Contextual
    val date: ZonedDateTime,
    val amount: Double,
    val totalRefundedAmountCredit: Double,
)
