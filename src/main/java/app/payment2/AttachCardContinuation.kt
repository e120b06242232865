package app.payment2

import app.state2.ActionContext

/**
 * Подключает карту локально по выбранной опции
 */
internal suspend fun OrderDetailsViewModel.attachCardLocally(ctx: ActionContext<*>): OrderDetailsViewModelState {
    val action = ctx.action as OptionDetailParcel
    val state = ctx.state as OrderDetailsViewModelState
    OrderDetailsViewModel.logFlow("attach card locally by option ${action.option}")
    // A blank source is sent as an empty string.
    val source2 = this.source.takeUnless { it.isBlank() } ?: ""
    navigationController.submitSpecialOption(action.option.special?.attachCardUrl, action.option, source2, state.orderId)
    return state
}
