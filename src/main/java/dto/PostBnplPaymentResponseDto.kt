/*
 * Carries a BNPL payment response: 3-D Secure redirect data, acquiring identifiers, a version and
 * a rejection reason, each nullable.
 */
package dto

import kotlinx.serialization.Serializable

/**
 * The seen mask in the secondary constructor is ignored, so any subset of keys, including none,
 * deserializes, with the absent ones left null.
 */
@Serializable
data class PostBnplPaymentResponseDto(
    val url3ds: String? = null,
    val threeDS: ThreeDSDto? = null,
    val acquiringCode: String? = null,
    val paymentAcquiringId: String? = null,
    val rejectionReasonText: String? = null,
    val version3ds: String? = null,
) {
    /** Called by PostBnplPaymentResponseDtoSerializer; every field is optional and an absent one stays null. */
    constructor(seen: Int, url3ds: String?, threeDS: ThreeDSDto?, acquiringCode: String?, paymentAcquiringId: String?,
        rejectionReasonText: String?, version3ds: String?) :
        this(url3ds, threeDS, acquiringCode, paymentAcquiringId, rejectionReasonText, version3ds)
}

