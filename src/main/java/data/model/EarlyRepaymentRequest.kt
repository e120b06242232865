package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.MissingFieldException

/**
 * Body of the early-repayment call: the card to charge and, when one payment is chosen, its id.
 */
@Serializable(with = EarlyRepaymentRequestSerializer::class)
data class EarlyRepaymentRequest(
    val cardId: String,
    val paymentId: String?,
) {
    /**
     * Used by the deserializer; both keys are required: bit 1 marks cardId, bit 2 paymentId.
     */
    constructor(seen: Int, cardId: String?, paymentId: String?) : this(
        cardId ?: throw MissingFieldException("cardId", EarlyRepaymentRequestSerializer.descriptor.serialName),
        if (seen and 2 != 0) paymentId else throw MissingFieldException("paymentId", EarlyRepaymentRequestSerializer.descriptor.serialName),
    )
}
