package dto

import kotlinx.serialization.Serializable

/**
 * Both sections default to null, so either may be absent from the response.
 */
@Serializable
internal data class GetPaymentMethodsResponseDto(
    val bnpl: ShellCommands? = null,
    val fullPayment: FullPaymentDto? = null,
)
