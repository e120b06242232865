package app.payment2

import app.error.EarlyRepaymentOption
import app.selvirex.ScreenType
import app.state2.ActionContext

internal suspend fun paySuccessCoroutine(
    this_: OrderDetailsViewModel,
    context: ActionContext<*>,
    cardId: String,
    paymentViewModel: OrderPaymentViewModel
) {
    // The casts assume this runs only for an OrderHeader action on an OrderDetailsViewModelState;
    // any other pairing throws ClassCastException.
    val orderId = (context.state as OrderDetailsViewModelState).orderId
    val action = context.action as OrderHeader
    val result = this_.loadOrderUseCase.submitCardPayment(orderId, cardId, action.name)

    // Success and failure both refresh the pending payment count afterwards; they differ only in
    // what is shown first.
    result.fold(
        onSuccess = {
            val screenType = if (action.expanded) {
                "fine_pay_success_screen_popup_v2.0.0"
            } else {
                "pay_success_screen_popup"
            }
            this_.showReloadError(screenType, action.orderId, emptyMap())
            this_.orderDetailsMapper.runSuspending()
            paymentViewModel.pushScreen(ScreenType.PaySuccessScreen)
            context.update(ResultLambda(0))
        },
        onFailure = { throwable ->
            this_.handleLoadError(throwable, EarlyRepaymentOption, orderId)
            context.update(ResultLambda(1))
        }
    )
}
