/*
 * Reduces a CardPaymentOption action into a new order-details state, setting either the card or
 * the SBP payment fields by the chosen method's type. The context's state and action are cast
 * unchecked, so this must only run for that action.
 */
package app.payment2

import app.state2.ActionContext
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.cards.api.domain.models.SbpInfo

internal class ApplyPaymentMethodToState(
    private val owner: OrderDetailsViewModel,
) {
    suspend operator fun invoke(input: ActionContext<*>): OrderDetailsViewModelState {
        val state = input.state as OrderDetailsViewModelState
        val paymentOption = input.action as CardPaymentOption
        // The analytics event is logged only when leaving NoCardSelection, that is, on the first
        // method chosen.
        if (state.paymentMethod == NoCardSelection) {
            owner.analyticsManager.logEvent(paymentOption.style, AnalyticsEventParameters.changePaymentMethod)
        }

        // Any other card type leaves the state unchanged.
        return when (val card = paymentOption.card) {
            // Card payment method
            is CardInfo -> state.copy(
                paymentCard = card,
                paymentMethod = CardIcon,
            )
            // SBP payment method
            is SbpInfo -> state.copy(
                sbpPaymentCard = card,
                paymentMethod = SbpIcon
            )
            else -> state
        }
    }
}
