/*
 * Handles a rollout action by logging the option and, if its special part has a rollout URL,
 * opening that URL in a web card screen with the option, order ID and source. No analytics are
 * tracked and the state is returned unchanged.
 */
package app.payment2

import app.navigation4.OpenWebCardDetails
import app.state2.ActionContext

class RolloutCardAction(private val viewModel: OrderDetailsViewModel) {

    suspend operator fun invoke(actionContext: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        val optionState = actionContext.action as OptionStateParcel
        OrderDetailsViewModel.logFlow(
            "rollout card by option ${optionState.option}"
        )

        val navigatorHolder = viewModel.navigationController

        val source = viewModel.source?.takeIf { !it.isBlank() } ?: ""

        val orderId = actionContext.state.orderId
        val option = optionState.option
        option.special?.rollOutUrl?.let {
            navigatorHolder.navigate(OpenWebCardDetails(it, option, orderId, source))
        }

        return actionContext.state
    }
}
