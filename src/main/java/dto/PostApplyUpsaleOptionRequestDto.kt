/*
 * Holds client, order and card ids plus marketing data for applying an upsale option. The
 * marketing property is handled by PostApplyUpsaleOptionMarketingDtoSerializer, and the secondary
 * constructor checks a mask of decoded fields before building the object.
 */
package dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class PostApplyUpsaleOptionRequestDto(
    val clientId: Long,
    val orderId: Long,
    val cardId: Long,
    @Serializable(PostApplyUpsaleOptionMarketingDtoSerializer::class)
    val marketing: MarketingDto,
) {
    /** Called by PostApplyUpsaleOptionRequestDtoSerializer; all four fields (bits 0-3) are required. */
    constructor(seen: Int, clientId: Long, orderId: Long, cardId: Long, marketing: MarketingDto?) : this(
        clientId.also { if (15 != (seen and 15)) throwMissingFieldException(seen, 15, PostApplyUpsaleOptionRequestDtoSerializer.descriptor) },
        orderId, cardId, marketing!!
    )
}

