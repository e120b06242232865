/*
 * Event that holds one intercepted URL string and is typed as CaptchaApi.
 */
package checkout.event

data class AcquiringUrlIntercepted(val url: String) : CaptchaApi
