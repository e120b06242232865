package data.model

import `in`.h_2

@h_2
data class CaptchaRequest(val phoneNumber: String) {
    /**
     * phoneNumber is required; a mask without bit 1 is reported.
     */
    constructor(seen: Int, phoneNumber: String) : this(phoneNumber) {
        if (1 != (seen and 1)) {
            mn.b0_2.l(seen, 1, CaptchaRequestSerializer.descriptor)
        }
    }

    companion object
}
