/*
 * Creates an order for a restructuring option. On success it refreshes the order data and shows
 * the completion popup; on failure it reports the error.
 */
package app.payment2

import app.error.PaymentOption
import app.state2.ActionContext
import com.valvotra.bnpl.data.local.entity.option.OptionRestructuring

suspend fun restructuringCompletedCoroutine(viewModel: OrderDetailsViewModel, context: ActionContext<OrderDetailsViewModelState>,
                                            optionRestructuring: OptionRestructuring, uuid: String) {

    val screenState = context.state

    val result = viewModel.purchaseOptionUseCase.createOrder(
        screenState.orderId, uuid, optionRestructuring.id, optionRestructuring.special?.id)

    if (result.isSuccess) {
        // The two outcomes send different codes to OptionBuyEndedReducer: 28 here and 29 on
        // failure.
        context.update(OptionBuyEndedReducer(28))
        viewModel.orderDetailsMapper.runSuspending()
        val optionAlfaSpecial = (context.action as RestructuringAction).option
        viewModel.showReloadError("restructuring_buy_screen_completed_popup",
            context.state.orderId,
            mapOf("optionSpecialAlfa" to optionAlfaSpecial))
    } else {
        // On this branch the exception is assumed to be present. The error is handled before the
        // reducer update.
        viewModel.handleLoadError(result.exceptionOrNull()!!, PaymentOption,
            context.state.orderId)
        context.update(OptionBuyEndedReducer(29))
    }
}
