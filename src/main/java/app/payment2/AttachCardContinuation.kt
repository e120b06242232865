package app.payment2

import app.state2.ActionContext

/**
 * Подключает карту локально по выбранной опции
 */
internal suspend fun OrderDetailsViewModel.attachCardLocally(ctx: ActionContext): OrderDetailsViewModelState {
    val action = ctx.action as OrderCardOptionBeta
    val state = ctx.state as OrderDetailsViewModelState
    OrderDetailsViewModel.log("attach card locally by option ${action.orderCardOptionId}")
    // A blank source2 is sent as an empty string, the same as a null one.
    val source2 = this.source2?.takeUnless { it.isBlank() } ?: ""
    navigationController.submitSpecialOption("https://app.example/attach_card_url", action.orderCardOptionId, source2, state.orderId)
    return state
}
