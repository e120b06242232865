/*
 * Event that holds the last4 and pan strings together as one CaptchaApi value.
 */
package checkout.event

data class AddCardNumberConfirmed(val last4: String, val pan: String) : CaptchaApi
