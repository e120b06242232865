/*
 * Event that holds one cvv string and is typed as CaptchaApi.
 */
package checkout.event

data class CvvInputConfirmed(val cvv: String) : CaptchaApi
