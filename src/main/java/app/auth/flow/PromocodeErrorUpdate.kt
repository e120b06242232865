package app.auth.flow

import app.error.DetailedException
import app.payment.PromoCodeReason
import checkout.event.PaymentCheckoutState

/**
 * `PaymentErrorUpdate`'s kind 0, moved here: the promo code check failed with [error]; the checkout's payload keeps
 * why the code was refused.
 */
internal class PromocodeErrorUpdate(val error: Throwable) : (PaymentCheckoutState) -> PaymentCheckoutState {
    override fun invoke(state: PaymentCheckoutState): PaymentCheckoutState {
        // Only this exact description counts as a used code; any other failure, including
        // a non-DetailedException, is reported as not found.
        val reason = if (error is DetailedException && error.description == "used_promocode") {
            PromoCodeReason.USED_PROMOCODE
        } else {
            PromoCodeReason.NOT_FOUND
        }
        return state.copy(
            contentPayload = state.contentPayload?.copy(
                promocodeError = reason
            )
        )
    }
}
