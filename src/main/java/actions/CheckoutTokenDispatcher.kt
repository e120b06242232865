package actions

import antifraud.JuicyScoreManager
import app.payment.PixelSystem
import checkout.event.PixelTokenReceived
import com.valvotra.bnpl.paymentcheckout.presentation.view.PaymentCheckoutFragment

/**
 * Mode 0 of the merged `TokenDispatcher`: the payment checkout screen's JuicyScore listener, which hands each
 * session to the checkout's view model as a pixel token.
 */
class CheckoutTokenDispatcher(private val target: PaymentCheckoutFragment) : JuicyScoreManager.Listener {
    override fun handleToken(token: String) {
        target
            .dradadexViewModel
            .onAction(PixelTokenReceived(PixelSystem.JUICY_SCORE, token))
    }
}
