package actions

import partners.JuicyScoreTokenReceived
import com.valvotra.bnpl.offline.presentation.view.OfflineFragment
import navigation.ComposeFragment

/**
 * The target must be an OfflineFragment; a mismatched target throws ClassCastException.
 */
class TokenDispatcher(private val target: ComposeFragment, private val mode: Int) {
    fun handleToken(token: String) {
        // Mode 0 (the payment checkout screen) is actions.CheckoutTokenDispatcher.
        (target as OfflineFragment)
            .getViewModel()
            .onEvent(JuicyScoreTokenReceived(token))
    }
}
