/*
 * Event that pairs a PixelSystem with its token string and is typed as CaptchaApi.
 */
package checkout.event

import app.payment.PixelSystem

data class PixelTokenReceived(val system: PixelSystem, val token: String) : CaptchaApi
