/*
 * Serializable wrapper for one payment id, with a fixed serial name and a toString labeled
 * Payment.
 */
package data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.network.dto.PostPaymentOptionLoyaltyRequest.Payment")
data class Payment2(
    val id: String,
) {
    override fun toString(): String = "Payment(id=$id)"
}
