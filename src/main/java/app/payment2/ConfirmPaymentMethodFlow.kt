package app.payment2

import app.state2.ActionScope
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.cards.api.domain.models.CardInfo

/** Tracks the chosen payment method and opens card selection for it. */
class ConfirmPaymentMethodFlow(
    val owner: OrderDetailsViewModel,
) : suspend (ActionScope<OrderDetailsViewModelState, PaymentMethodSelectedAction>) -> Any? {

    /**
     * The event is tracked with the state as it was before navigation.
     */
    override suspend fun invoke(scope: ActionScope<OrderDetailsViewModelState, PaymentMethodSelectedAction>): Any? {
        owner.trackEvent(
            AnalyticsEventParameters.paymentMethodEvent,
            scope.state,
            null,
        )
        val state = scope.state
        val orderId = state.orderId
        // A missing card or SBP account falls back to a CardInfo of empty strings, so card
        // selection always opens.
        val paymentMethodInfo = when (scope.action.method) {
            is CardPaymentOption -> {
                state.card ?: CardInfo("", "", "")
            }

            is SbpIcon -> {
                // A null SBP title becomes an empty string.
                state.sbp?.let {
                    CardInfo(it.id, "", it.title ?: "")
                } ?: CardInfo("", "", "")
            }

            SbpOption -> {
                state.sbp?.let {
                    CardInfo(it.id, "", it.title ?: "")
                } ?: CardInfo("", "", "")
            }
        }
        owner.navigationController.openSelectCard(
            orderId,
            paymentMethodInfo,
            closeOnSelect = true,
        )
        // State is returned unchanged; this flow only tracks and navigates.
        return scope.state
    }
}
