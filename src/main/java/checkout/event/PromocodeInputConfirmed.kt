/*
 * Event that holds one promocode string and is typed as CaptchaApi.
 */
package checkout.event

data class PromocodeInputConfirmed(val promocode: String) : CaptchaApi
