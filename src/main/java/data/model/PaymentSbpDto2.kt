/*
 * Holds id, statusName and statusCode as required strings; the mask constructor checks all three
 * bits before any !!, so absent input fails as a missing field, not a NullPointerException.
 */
package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class PaymentSbpDto2(
    val id: String,
    val statusName: String,
    val statusCode: String
) {
    // Used by PaymentSbpDtoSerializer2; fails unless all three fields were read
    constructor(seen: Int, id: String?, statusName: String?, statusCode: String?) : this(
        id.also { if ((seen and 7) != 7) throwMissingFieldException(seen, 7, PaymentSbpDtoSerializer2.descriptor) }!!,
        statusName!!,
        statusCode!!
    )
}
