/*
 * Declares the card record that UpsaleCardInfoSerializer reads and writes. Its mask constructor
 * raises a missing-field error before any !! runs if a required bit is absent, for example 0x2 for
 * cardNumber. A clear 0x8 or 0x20 bit turns paymentSystem or deletionAvailableDays into null.
 */
package dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class UpsaleCardInfo(
    val id: String,
    val cardNumber: String,
    val cardNumberExtended: String,
    val paymentSystem: String? = null,
    val isDeletionPossible: Boolean,
    val deletionAvailableDays: String? = null
) {
    /**
     * Called by UpsaleCardInfoSerializer (deletionAvailableDays before isDeletionPossible); id, cardNumber,
     * cardNumberExtended and isDeletionPossible (mask 0x17) are required.
     */
    constructor(
        seen: Int, id: String?, cardNumber: String?, cardNumberExtended: String?, paymentSystem: String?,
        deletionAvailableDays: String?, isDeletionPossible: Boolean
    ) : this(
        id.also { if (0x17 != (seen and 0x17)) throwMissingFieldException(seen, 0x17, UpsaleCardInfoSerializer.descriptor) }!!,
        cardNumber!!, cardNumberExtended!!,
        if (seen and 0x8 == 0) null else paymentSystem,
        isDeletionPossible,
        if (seen and 0x20 == 0) null else deletionAvailableDays
    )
}

