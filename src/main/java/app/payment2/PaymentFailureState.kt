/*
 * Option item pairing a failure with optional close-callback parameters.
 */
package app.payment2

import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

class PaymentFailureState(val failure: Throwable, val callbackParams: OnCloseCallbackParams?) : OptionItem
