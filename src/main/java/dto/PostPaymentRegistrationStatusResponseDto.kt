/*
 * Payment registration status response whose four fields are all optional and default to null,
 * with scoring nested as a ScoringDto2. The mask constructor used by
 * PostPaymentRegistrationStatusResponseDtoSerializer ignores seen and forwards each value
 * unchanged to the primary constructor.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = PostPaymentRegistrationStatusResponseDtoSerializer::class)
public data class PostPaymentRegistrationStatusResponseDto(
    @SerialName("redirectUrl")
    public val redirectUrl: String? = null,
    @SerialName("rejectionReasonText")
    public val rejectionReasonText: String? = null,
    @SerialName("retryOrderPayment")
    public val retryOrderPayment: Boolean? = null,
    @SerialName("scoring")
    public val scoring: ScoringDto2? = null
) {
    /** Called by PostPaymentRegistrationStatusResponseDtoSerializer; every field is optional and an absent one stays null. */
    constructor(seen: Int, redirectUrl: String?, rejectionReasonText: String?, retryOrderPayment: Boolean?, scoring: ScoringDto2?) :
        this(redirectUrl, rejectionReasonText, retryOrderPayment, scoring)
}

