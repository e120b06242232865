/*
 * Handles an attach-card action by logging the option, tracking an attach event, then submitting
 * the option's attach URL, source and order ID to the navigation controller; the state is returned
 * unchanged.
 */
package app.payment2

import app.cards.analytics.CardAnalytics
import app.state2.ActionContext

class AttachCardAction(private val viewModel: OrderDetailsViewModel) {

    suspend operator fun invoke(actionContext: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        val optionSelection = actionContext.action as OptionClientStatusParcel
        // A null special part throws here, before anything is logged, tracked or submitted.
        val data = optionSelection.option.special!!
        OrderDetailsViewModel.logFlow(
            "attach card by option ${optionSelection.option}"
        )

        val analyticsEvent = CardAnalytics.attachEvent
        viewModel.analyticsManager.track(analyticsEvent)

        val source = viewModel.source?.takeIf { !it.isBlank() } ?: ""
        val orderId = actionContext.state.orderId
        viewModel.navigationController.submitSpecialOption(
            data.attachCardUrl,
            optionSelection.option,
            source,
            orderId
        )

        return actionContext.state
    }
}
