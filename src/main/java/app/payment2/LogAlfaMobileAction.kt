/*
 * Opens the selected option's Alfa Mobile URL in a web card screen with the option, order ID and
 * source; it tracks no analytics and returns the state unchanged.
 */
package app.payment2

import app.navigation4.OpenWebCardDetails
import app.state2.ActionContext
import timber.log.Timber

class LogAlfaMobileAction(private val viewModel: OrderDetailsViewModel) {

    suspend operator fun invoke(actionContext: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        val optionSelection = actionContext.action as OptionSelectionParcel
        val option = optionSelection.option
        // Logs the special part, which may be null; the later null-safe access guards it and the
        // URL.
        Timber.d("alfa mobile: ${option.special}")

        val navigatorHolder = viewModel.navigationController
        // A null or blank source, such as "  ", is passed on as an empty string.
        val source = viewModel.source?.takeIf { !it.isBlank() } ?: ""

        val orderId = actionContext.state.orderId
        option.special?.alfaMobileUrl?.let {
            navigatorHolder.navigate(OpenWebCardDetails(it, option, orderId, source))
        }

        return actionContext.state
    }
}
