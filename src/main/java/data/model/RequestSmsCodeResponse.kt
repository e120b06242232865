/*
 * Holds the auth id returned when an SMS code is requested; the seen-mask constructor throws a
 * missing-field exception unless bit 0 is set, so authId is required.
 */
package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class RequestSmsCodeResponse(val authId: String) {
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, authId: String) : this(authId) {
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, RequestSmsCodeResponseSerializer.descriptor)
        }
    }

    companion object
}
