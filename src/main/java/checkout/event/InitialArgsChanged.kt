/*
 * CaptchaApi event with the same two fields as InitialArgs, so the URL can be null.
 */
package checkout.event

data class InitialArgsChanged(val orderGuid: String, val originalUrl: String?) : CaptchaApi
