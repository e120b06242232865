package app.payment2

import app.cards.analytics.CardAnalytics
import app.navigation4.OpenWebCardDetails
import app.state2.ActionContext
import timber.log.Timber

class LogDeliveryAction(private val viewModel: OrderDetailsViewModel) {

    suspend operator fun invoke(actionContext: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        // The action must be an AlfaSelectionParcel, or the cast throws.
        val optionSelection = actionContext.action as AlfaSelectionParcel
        val option = optionSelection.option
        // Logs the option's special part, which may be null.
        Timber.d("delivery: ${option.special}")

        val analyticsEvent = CardAnalytics.deliveryEvent
        // Tracked for every delivery action, with or without a special part or a delivery URL.
        viewModel.analyticsManager.track(analyticsEvent)

        val navigatorHolder = viewModel.navigationController
        val source = viewModel.source?.takeIf { !it.isBlank() } ?: ""

        val orderId = actionContext.state.orderId
        // Opens the web card screen only when a delivery URL is present.
        option.special?.deliveryUrl?.let {
            navigatorHolder.navigate(OpenWebCardDetails(it, option, orderId, source))
        }

        return actionContext.state
    }
}
