/*
 * Opens the split variants info screen with the action's text, and tracks analytics only for
 * enabled input. It returns the state unchanged.
 */
package app.payment2

import app.cards.analytics.OptionCatalog
import app.state2.ActionContext

internal class SplitVariantsInfoJob(
    private val viewModel: OrderDetailsViewModel
) {
    suspend operator fun invoke(ctx: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        val state = ctx.state
        viewModel.navigationController.openScreen(
            state.orderId,
            optionValue = (ctx.action as OptionalTextInput).text,
            screenName = "OptionSplitVariantsInfoFragment"
        )
        // When the flag is false, the screen still opens but no event is sent.
        if ((ctx.action as OptionalTextInput).enabled) {
            viewModel.trackAnalyticsEvent(OptionCatalog.splitVariantsInfo, state, null)
        }

        return state
    }
}
