package dto

import kotlinx.serialization.Serializable

/**
 * Both sections default to null, so either may be absent from the response.
 */
@Serializable
data class GetPaymentMethodsResponseDto(
    val bnpl: BnplDto? = null,
    val fullPayment: FullPaymentDto? = null,
) {
    /** Called by GetPaymentMethodsResponseDtoSerializer; both sections are optional and stay null when absent. */
    constructor(seen: Int, bnpl: BnplDto?, fullPayment: FullPaymentDto?) : this(bnpl, fullPayment)
}

