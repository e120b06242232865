/*
 * Holds one client card entry from a card list response; paymentSystem falls back to null when
 * absent, while the other five properties must be present to decode.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.paymentcheckout.data.remote.model.GetClientCardsResponseDto.CardsInfo")
data class CardsInfo(
    val id: String,
    val cardNumber: String,
    val cardNumberExtended: String,
    val paymentSystem: String? = null,
    val cardFullGuid: String,
    val isLinked: Boolean,
)
