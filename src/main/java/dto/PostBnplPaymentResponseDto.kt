package dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response missing any key still decodes.
 */
@Serializable
data class PostBnplPaymentResponseDto(
    val url3ds: String? = null,
    val threeDS: ThreeDSDto? = null,
    val acquiringCode: String? = null,
    val paymentAcquiringId: String? = null,
    val rejectionReasonText: String? = null,
    val version3ds: String? = null,
)
