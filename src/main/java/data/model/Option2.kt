/*
 * Models a payment option with an id and a nullable new payment date, and supplies the
 * mask-checking constructor that PostPaymentOptionLoyaltyRequestOptionSerializer uses.
 */
package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Contextual
import java.time.ZonedDateTime
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.InternalSerializationApi

/**
 * With seen = 1, 1 and 3 gives 1, not 3, so the check inside also throws before the !! on id is
 * reached, even though newPaymentDate itself may be null.
 */
@Serializable
data class Option(
    val id: String,
    @Contextual
    val newPaymentDate: ZonedDateTime?
) {
    /** Called by PostPaymentOptionLoyaltyRequestOptionSerializer; both fields (mask 3) are required. */
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, id: String?, newPaymentDate: ZonedDateTime?) : this(
        id.also { if (3 != (seen and 3)) throwMissingFieldException(seen, 3, PostPaymentOptionLoyaltyRequestOptionSerializer.descriptor) }!!,
        newPaymentDate
    )
}

