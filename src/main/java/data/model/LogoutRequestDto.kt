package data.model

import `in`.h_2

@h_2
data class LogoutRequestDto(val clientId: Long, val pushToken: String?) {
    /**
     * Bits 1 and 2 must both be set; a pushToken read as null still sets its bit.
     */
    constructor(pushToken: String?, seen: Int, clientId: Long) : this(clientId, pushToken) {
        if (3 != (seen and 3)) {
            mn.b0_2.l(seen, 3, LogoutRequestDtoSerializer.descriptor)
        }
    }

    companion object
}
