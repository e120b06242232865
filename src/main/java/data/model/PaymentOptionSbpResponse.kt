/*
 * Holds a payment id and a redirect URL; the mask check runs in the also block before any !!, so
 * an absent field raises a missing-field error, not a NullPointerException.
 */
package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class PaymentOptionSbpResponse(
    val paymentId: String,
    val redirectUrl: String
) {
    /** Called by PaymentOptionSbpResponseSerializer; both fields (bits 0 and 1) are required. */
    constructor(seen: Int, paymentId: String?, redirectUrl: String?) : this(
        paymentId.also { if (3 != (seen and 3)) throwMissingFieldException(seen, 3, PaymentOptionSbpResponseSerializer.descriptor) }!!,
        redirectUrl!!
    )
}

