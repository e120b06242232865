package app.payment2

import app.state2.ActionContext

internal suspend fun OrderDetailsViewModel.datePicker(ctx: ActionContext<*>): OrderDetailsViewModelState {
    val state = ctx.state as OrderDetailsViewModelState
    val action = ctx.action as SelectOptionAction
    val tag = "DatePickerFragment"
    // The option id is passed as the option value.
    navigationController.openScreen(orderId = state.orderId, optionValue = action.optionId, screenName = tag)
    return state
}
