/*
 * Shows a result popup after a card is attached, using the result-screen config looked up by a
 * fixed key and packing the option into the close-callback bundle under a fixed key.
 */
package app.payment2

import androidx.core.os.bundleOf
import app.result.OnCloseReason
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

/**
 * Holds the view model whose config provider and router it uses, and the option handed to the
 * popup.
 */
class AddCardSuccessPopup(
    val owner: OrderPaymentViewModel,
    val option: OptionSpecialAlfa,
) {
    suspend operator fun invoke(): Unit {
        // The result screen is shown only if its configuration was loaded successfully
        owner.configProvider.getResultScreen("add_card_screen_success_popup").getOrNull()?.let {
            // Closing reports JUST_ATTACH_CARD_SUCCESSFULLY with simple_latest_payment as the view
            // id.
            owner.paymentState.router.showRedesignResult(
                RedesignResultConfig(it, OnCloseCallbackParams(
                    reason = OnCloseReason.JUST_ATTACH_CARD_SUCCESSFULLY,
                    viewId = R.id.simple_latest_payment,
                    params = bundleOf("OPTION_SPECIAL_PARAM_KEY" to option)
                )))
            }
    }
}
