/*
 * Holds the captcha info, serialized with CaptchaInfoSerializer; the secondary constructor takes a
 * presence mask and throws a missing-field error unless its lowest bit is set.
 */
package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class CaptchaResponse(
    @Serializable(CaptchaInfoSerializer::class)
    val captchaInfo: CaptchaInfo,
) {
    /** Called by CaptchaResponseSerializer; captchaInfo (bit 0) is required. */
    constructor(seen: Int, captchaInfo: CaptchaInfo?) : this(
        captchaInfo.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, CaptchaResponseSerializer.descriptor) }!!
    )
}

