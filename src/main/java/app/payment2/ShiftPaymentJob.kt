package app.payment2

import app.state2.ActionContext
import app.state2.LoadState

internal class ShiftPaymentJob(
    private val viewModel: OrderDetailsViewModel
) {
    suspend operator fun invoke(ctx: ActionContext<OrderModalEvent, ContentState>): ContentState {
        val pm = (ctx.action as SelectShiftOptionAction).option.text
        val state = ctx.state
        // Installment options are shown only when details have loaded and a selection exists for
        // the selected option.
        LoadState.state(state.orderDetails)?.optionSelection(state.selectedOption)?.let { selection ->
            ctx.launch {
                ShowAction.InstallmentOptions(selection)
            }
        }

        viewModel.navigationController.openScreen(
            state.orderId,
            optionValue = pm,
            screenName = "OptionShiftPaymentFragment"
        )
        val action = ctx.action as SelectShiftOptionAction
        // With autoPay, the chosen option is dispatched again so the options step continues
        // without further input.
        if (action.autoPay) ctx.dispatch(ShowOptionsAction(listOf(action.option)))
        // Records the option text as payment method with no date.
        return state.copy(
            paymentMethod = PurchaseOptionParam(pm, null)
        )
    }
}
