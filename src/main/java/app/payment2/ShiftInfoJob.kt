/*
 * Opens the shift info screen with the action's text, and logs an analytics event only when the
 * input is enabled. It returns the state unchanged.
 */
package app.payment2

import app.cards.analytics.OptionCatalog
import app.state2.ActionContext

internal class ShiftInfoJob(
    private val viewModel: OrderDetailsViewModel
) {
    suspend operator fun invoke(ctx: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        val state = ctx.state
        viewModel.navigationController.openScreen(
            state.orderId,
            optionValue = (ctx.action as OptionalInput).text,
            screenName = "OptionShiftInfoFragment"
        )
        // The screen opens whether or not the input is enabled; only the analytics call depends on
        // the flag.
        if ((ctx.action as OptionalInput).enabled) {
            viewModel.trackAnalyticsEvent(OptionCatalog.shiftInfo, state, null)
        }

        return state
    }
}
