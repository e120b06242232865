package data.model

import `in`.h_2

@h_2
data class RequestSmsCodeResponse(val authId: String) {
    /**
     * authId is required; a mask without bit 1 is reported.
     */
    constructor(seen: Int, authId: String) : this(authId) {
        if (1 != (seen and 1)) {
            mn.b0_2.l(seen, 1, RequestSmsCodeResponseSerializer.descriptor)
        }
    }

    companion object
}
