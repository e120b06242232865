/*
 * Holds a card's id, number and payment system as a serializable record; its four-argument
 * constructor rebuilds one from decoded fields, throwing a missing-field error unless bits 0 to 2
 * of seen are all set.
 */
package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class CardDto(
    val id: String,
    val cardNumber: String,
    val paymentSystem: String,
) {
    /** Called by CardDtoSerializer; all three bits (mask 7) must be set. */
    constructor(seen: Int, id: String?, cardNumber: String?, paymentSystem: String?) : this(
        id.also { if (7 != (seen and 7)) throwMissingFieldException(seen, 7, CardDtoSerializer.descriptor) }!!,
        cardNumber!!,
        paymentSystem!!
    )
}
