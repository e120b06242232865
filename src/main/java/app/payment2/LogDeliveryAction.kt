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
        // Throws when the option has no special part, before any analytics is sent.
        Timber.d("delivery: ${option.special!!}")

        val analyticsEvent = CardAnalytics.deliveryEvent
        // Tracked whenever special exists, even if no delivery URL follows.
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
