/*
 * Applies one string value to checkout state, with step choosing the field it lands in. For the
 * steps that write into the payload, a null contentPayload stays null.
 */
package app.auth.flow

import app.addcard.Capsule
import app.addcard.FullCardInput
import app.addcard.WithHolder
import app.util.SaveCardActions
import checkout.event.PaymentCheckoutState

class PaymentStateUpdate(
    val value: String,
    val step: Int
) : (PaymentCheckoutState) -> PaymentCheckoutState {
    override fun invoke(state: PaymentCheckoutState): PaymentCheckoutState {
        return when (step) {
            // Capsule
            0 -> {
                // Replaces whatever card was there with a Capsule wrapping value.
                state.copy(
                    contentPayload = state.contentPayload?.copy(
                        paymentCard = Capsule(value)
                    )
                )
            }

            1 -> SaveCardActions.update(state, value)

            // WithHolder с новым сроком действия
            2 -> {
                val payload = state.contentPayload
                val card = payload?.paymentCard
                // No payload, no card, or an already full card input leaves the state as it is.
                if (payload == null || card == null || card is FullCardInput) {
                    state
                } else {
                    // Наследуем last4
                    val last4 = when (card) {
                        is Capsule -> card.maskedLast4
                        is WithHolder -> card.maskedLast4
                        // Not reached, since FullCardInput returns early above.
                        FullCardInput -> ""
                    }
                    // Текущий холдер — если уже есть, берём его, иначе пусто
                    val keepHolder = when (card) {
                        is WithHolder -> card.holder
                        else -> ""
                    }
                    // Example: a Capsule with maskedLast4 1234 and value 27 gives WithHolder(1234,
                    // empty holder, year 27), while an existing WithHolder keeps its holder.
                    state.copy(
                        contentPayload = payload.copy(
                            paymentCard = WithHolder(maskedLast4 = last4, holder = keepHolder, year = value)
                        )
                    )
                }
            }

            // redirectUrl = value, isContentLoading = false
            3 -> state.copy(
                redirectUrl = value,
                isContentLoading = false
            )

            // redirectUrl = value, isContentLoading = false
            4 -> state.copy(redirectUrl = value, isContentLoading = false)

            // paymentLink = value
            else -> {
                // Any step above 4, or below 0, stores value as the payment link.
                state.copy(
                    contentPayload = state.contentPayload?.copy(
                        paymentLink = value
                    )
                )
            }
        }
    }
}
