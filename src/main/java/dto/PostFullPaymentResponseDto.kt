package dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an empty object decodes without error.
 */
@Serializable
data class PostFullPaymentResponseDto(
    val redirectUrl: String? = null,
    val rejectionReasonText: String? = null,
    val paymentId: Long? = null
) {
    /** Called by PostFullPaymentResponseDtoSerializer; every field is optional and an absent one stays null. */
    constructor(seen: Int, redirectUrl: String?, rejectionReasonText: String?, paymentId: Long?) :
        this(redirectUrl, rejectionReasonText, paymentId)
}

