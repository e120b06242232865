/*
 * Describes a payment method with optional card info and optional binding id.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodDto(
    val paymentMethod: String,
    val cardInfo: CardInfoDto?,
    val bindingId: String?
) {
    constructor(paymentMethod: String, cardInfo: CardInfoDto?) : this(paymentMethod, cardInfo, null)
}
