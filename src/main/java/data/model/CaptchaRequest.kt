/*
 * Holds the phone number of a captcha request; the seen-mask constructor throws a missing-field
 * exception unless bit 0 is set, so phoneNumber is required.
 */
package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = CaptchaRequestSerializer::class)
data class CaptchaRequest(val phoneNumber: String) {
    constructor(seen: Int, phoneNumber: String) : this(phoneNumber) {
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, CaptchaRequestSerializer.descriptor)
        }
    }

    companion object
}
