/*
 * Event that holds the card holder string and is typed as CaptchaApi.
 */
package checkout.event

data class AddCardHolderChanged(val holder: String) : CaptchaApi
