package actions

import app.payment.PixelSystem
import partners.JuicyScoreTokenReceived
import checkout.event.PixelTokenReceived
import com.valvotra.bnpl.offline.presentation.view.OfflineFragment
import com.valvotra.bnpl.paymentcheckout.presentation.view.PaymentCheckoutFragment
import navigation.ComposeFragment

/**
 * Mode 0 requires a PaymentCheckoutFragment and any other mode requires an OfflineFragment; a
 * mismatched target throws ClassCastException.
 */
class TokenDispatcher(private val target: ComposeFragment, private val mode: Int) {
    fun handleToken(token: String) {
        if (mode == 0) {
            (target as PaymentCheckoutFragment)
                .dradadexViewModel
                .value
                .onAction(PixelTokenReceived(PixelSystem.JUICY_SCORE, token))
        } else {
            (target as OfflineFragment)
                .getViewModel()
                .onEvent(JuicyScoreTokenReceived(token))
        }
    }
}
