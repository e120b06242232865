/*
 * Internal CaptchaApi event that holds the chosen OptionSplitContent, which can be null.
 */
package checkout.event

import app.payment4.OptionSplitContent

internal data class BnplOptionsSelectorConfirmed(val selectedOption: OptionSplitContent?) : CaptchaApi
