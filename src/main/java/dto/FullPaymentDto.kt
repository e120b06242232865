package dto

import kotlinx.serialization.Serializable

/**
 * Deserialization fails if isChosen is absent; a missing method list becomes empty, missing auth
 * flag stays null.
 */
@Serializable
data class FullPaymentDto(
    val isChosen: Boolean,
    val isPaymentWithoutAuthAllowed: Boolean? = null,
    val paymentMethods: List<MethodDto> = listOf(),
)
