/*
 * Wraps the single PaymentSbpDto2 found under the payment key.
 */
package data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SbpPaymentResponse(
	@SerialName("payment")
	val payment: PaymentSbpDto2
)
