/*
 * Handles a replenish action on an Alfa payment option by logging it, tracking the replenish event
 * and opening the option's replenishment URL in a web card screen; the state is returned
 * unchanged.
 */
package app.payment2

import app.cards.analytics.CardAnalytics
import app.navigation4.OpenWebCardDetails
import app.state2.ActionContext

class ReplenishCardAction(private val viewModel: OrderDetailsViewModel) {

    suspend operator fun invoke(actionContext: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        val optionSelection = actionContext.action as AlfaPaymentParcel
        OrderDetailsViewModel.logFlow(
            "replenish card by option ${optionSelection.option}"
        )

        val analyticsEvent = CardAnalytics.replenishEvent
        // Tracked before the URL check, so it fires even when nothing is opened.
        viewModel.analyticsManager.track(analyticsEvent)

        val navigatorHolder = viewModel.navigationController
        val source = viewModel.source?.takeIf { !it.isBlank() } ?: ""

        val orderId = actionContext.state.orderId
        val option = optionSelection.option
        option.special?.replenishmentUrl?.let {
            navigatorHolder.navigate(OpenWebCardDetails(it, option, orderId, source))
        }
        return actionContext.state
    }
}
