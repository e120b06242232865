package app.payment2

import app.state2.ActionContext
import app.state2.LoadState

internal class DatePaymentJob(
    private val viewModel: OrderDetailsViewModel
) {
    suspend operator fun invoke(ctx: ActionContext<OrderModalEvent, ContentState>): ContentState {
        val option = (ctx.action as ChangeOptionDateAction).option
        val state = ctx.state
        // Installment options are shown only when details are loaded and match the selected
        // option.
        LoadState.state(state.orderDetails)?.optionSelection(state.selectedOption)?.let { selection ->
            ctx.launch {
                ShowAction.InstallmentOptions(selection)
            }
        }

        val optionDate = option.date
        viewModel.navigationController.openScreen(
            state.orderId,
            optionValue = optionDate,
            date = (ctx.action as ChangeOptionDateAction).newDate,
            screenName = "OptionDatePaymentFragment"
        )
        // Stores the option's date with the new date, so both are kept together in the payment
        // method.
        return state.copy(
            paymentMethod = PurchaseOptionParam(optionDate, (ctx.action as ChangeOptionDateAction).newDate)
        )
    }
}
