/*
 * Handles selecting a shift option: it opens the shift payment screen with the option id and may
 * dispatch a follow-up action. It returns the state with the option recorded for purchase.
 */
package app.payment2

import app.state2.ActionContext

internal class ShiftPaymentJob(
    private val viewModel: OrderDetailsViewModel
) {
    suspend operator fun invoke(ctx: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        val pm = (ctx.action as SelectShiftOptionAction).option.id
        val state = ctx.state

        viewModel.navigationController.openScreen(
            state.orderId,
            optionValue = pm,
            screenName = "OptionShiftPaymentFragment"
        )
        val action = ctx.action as SelectShiftOptionAction
        // With autoPay, a ShowOptionsAction holding just this one option is dispatched after the
        // screen call.
        if (action.autoPay) ctx.dispatch(ShowOptionsAction(listOf(action.option)))
        // Records the option as the option to buy, with no date.
        return state.copy(
            purchaseOptionParam = PurchaseOptionParam(pm, null)
        )
    }
}
