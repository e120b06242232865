package data.model

import kotlinx.serialization.Serializable

/**
 * captchaInfo has no default, so decoding fails when it is absent.
 */
@Serializable
data class CaptchaResponse(
    val captchaInfo: CaptchaInfo,
)
