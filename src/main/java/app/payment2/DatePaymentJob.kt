/*
 * Handles a date-change action: it opens the option date screen for the order, then records the
 * option id and new date in the state.
 */
package app.payment2

import app.state2.ActionContext

internal class DatePaymentJob(
    private val viewModel: OrderDetailsViewModel
) {
    suspend operator fun invoke(ctx: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        val option = (ctx.action as ChangeOptionDateAction).option
        val state = ctx.state

        val optionDate = option.id
        viewModel.navigationController.openScreen(
            state.orderId,
            optionValue = optionDate,
            date = (ctx.action as ChangeOptionDateAction).newDate,
            screenName = "OptionDatePaymentFragment"
        )
        // The state keeps the same id and date that were passed to the screen, as the purchase
        // parameter.
        return state.copy(
            purchaseOptionParam = PurchaseOptionParam(optionDate, (ctx.action as ChangeOptionDateAction).newDate)
        )
    }
}
