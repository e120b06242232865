/*
 * Event that holds the expiry and cvv strings together as one CaptchaApi value.
 */
package checkout.event

data class AddCardCapsuleCompleted(val expiry: String, val cvv: String) : CaptchaApi
