/*
 * Turns a checkout error into a state transform, chosen by kind. Kind 0 maps a failed promo code
 * to a PromoCodeReason on the content payload. Every other kind passes the state and the
 * coordinator's error message to t0_2.A.
 */
package app.auth.flow

import app.error.DetailedException
import app.payment.PromoCodeReason
import checkout.event.PaymentCheckoutState
import com.google.crypto.tink.shaded.protobuf.t0_2

class PaymentErrorUpdate(
    val viewModel: CheckoutViewModel,
    val error: Throwable,
    val kind: Int
) : (PaymentCheckoutState) -> PaymentCheckoutState {
    override fun invoke(state: PaymentCheckoutState): PaymentCheckoutState {
        return when (kind) {

            0 -> {
                // Only a DetailedException whose description is exactly used_promocode counts as
                // used; any other error becomes NOT_FOUND.
                val reason = if (error is DetailedException && error.description == "used_promocode") {
                    PromoCodeReason.USED_PROMOCODE
                } else {
                    PromoCodeReason.NOT_FOUND
                }
                state.copy(
                    contentPayload = state.contentPayload?.copy(
                        codeError = reason
                    )
                )
            }


            1 -> t0_2.A(
                state,
                viewModel.paymentCoordinator.errorMessage(error)
            )


            else -> t0_2.A(
                state,
                viewModel.paymentCoordinator.errorMessage(error)
            )
        }
    }
}
