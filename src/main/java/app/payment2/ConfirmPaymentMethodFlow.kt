/*
 * Handles a payment method selection by logging the payment-method analytics event, building the
 * card to preselect from the state's stored card or SBP account, and opening card selection for
 * the order with back navigation enabled. The state is returned unchanged.
 */
package app.payment2

import app.state2.ActionContext
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.cards.api.domain.models.CardInfo

/** Tracks the chosen payment method and opens card selection for it. */
class ConfirmPaymentMethodFlow(
    val owner: OrderDetailsViewModel,
) : suspend (ActionContext<OrderDetailsViewModelState>) -> Any? {

    override suspend fun invoke(scope: ActionContext<OrderDetailsViewModelState>): Any? {
        owner.trackAnalyticsEvent(
            AnalyticsEventParameters.paymentMethodEvent,
            scope.state,
            null,
        )
        val state = scope.state
        val orderId = state.orderId
        // The cast assumes this flow runs only for SelectPaymentMethodAction; any other action
        // type throws ClassCastException.
        val paymentMethodInfo = when ((scope.action as SelectPaymentMethodAction).paymentMethod) {
            CardIcon -> {
                state.paymentCard ?: CardInfo("", "", "")
            }

            is SbpIcon -> {
                // A null SBP number becomes an empty string.
                state.sbpPaymentCard?.let {
                    CardInfo(it.id, "", it.number ?: "")
                } ?: CardInfo("", "", "")
            }

            else -> {
                // Any method other than the card or SBP icon is handled like SBP; with no stored
                // SBP account, all three card fields are empty.
                state.sbpPaymentCard?.let {
                    CardInfo(it.id, "", it.number ?: "")
                } ?: CardInfo("", "", "")
            }
        }
        owner.navigationController.openSelectCard(
            orderId,
            paymentMethodInfo,
            back = true,
        )
        return scope.state
    }
}
