/*
 * Carries a client id and an optional push token for logout; the seen-mask constructor requires
 * bits 0 and 1, so mask 3 must be fully set.
 */
package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class LogoutRequestDto(val clientId: Long, val pushToken: String?) {
    constructor(pushToken: String?, seen: Int, clientId: Long) : this(clientId, pushToken) {
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, LogoutRequestDtoSerializer.descriptor)
        }
    }

    companion object
}
