package app.auth.flow

import app.payment.PromocodeInfo
import app.payment4.PaymentCheckoutContents
import checkout.event.PaymentCheckoutState
import checkoutstate.applyPaymentUpdate
import checkoutstate.clearSelection

/**
 * `app.login.DispatchingLambda`'s kind 16, moved here: the order with the promo code [captured] applied (its contents
 * [extra] mapped anew) becomes the checkout's.
 */
internal class PromocodeStateUpdate(
    val captured: PromocodeInfo,
    val extra: PaymentCheckoutContents,
) : (PaymentCheckoutState) -> PaymentCheckoutState {
    override fun invoke(p1: PaymentCheckoutState): PaymentCheckoutState {
        val state = p1
        val promoInfo = captured
        val promoId = promoInfo.promocodeId
        val screenConfig = promoInfo.newOrderInfo
        val m = extra
        // The promo variant applies the promocode id, then clears the selection. The plain
        // variant passes no promocode and keeps the selection.
        return applyPaymentUpdate(state, promoId, screenConfig, m).clearSelection()
    }
}
