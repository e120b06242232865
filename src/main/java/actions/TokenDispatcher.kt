package actions

import partners.JuicyScoreTokenReceived
import antifraud.JuicyScoreManager
import com.valvotra.bnpl.presentation.module.offline.presentation.view.OfflineFragment

/**
 * Mode 1: the JuicyScore session to the QR screen's view model.
 */
class TokenDispatcher(private val target: OfflineFragment, private val mode: Int) : JuicyScoreManager.Listener {
    override fun handleToken(token: String) {
        // Mode 0 (the payment checkout screen) is actions.CheckoutTokenDispatcher.
        target
            .viewModel
            .reduce(JuicyScoreTokenReceived(token))
    }
}
