package app.payment2

import app.error.SbpBindingEarlyRepaymentOption
import app.error.SbpEarlyRepaymentOption
import app.profile.lifecycle.SbpPaymentParam
import app.selvirex.ScreenType
import app.state2.ActionContext

suspend fun sbpPaySuccessCoroutine(viewModel: OrderDetailsViewModel, context: ActionContext<*>, payInfo: OrderPaymentViewModel) {

    val orderHeader = context.action as OrderHeader
    val orderDetailsState = context.state as OrderDetailsViewModelState
    // Bound SBP card id wins over the default card's; both may be null.
    val sbp = orderDetailsState.sbpPaymentCard?.id ?: orderDetailsState.defaultSbpCard?.id
    val result = viewModel.loyaltyPointsCoordinator(SbpPaymentParam(orderHeader.orderId, orderHeader.name, sbp))
    if (result.isSuccess) {
        // Expanded headers get the v2 success popup.
        val screenName = if (orderHeader.expanded) "fine_pay_success_sbp_screen_popup_v2.0.0"
                         else "pay_success_sbp_screen_popup"
        viewModel.showReloadError(screenName, orderHeader.orderId, emptyMap())
        viewModel.orderDetailsMapper.runSuspending()
        payInfo.pushScreen(ScreenType.PaySuccessScreen)
        context.update(ResultLambda(0))
    } else {
        val currentState = context.state as OrderDetailsViewModelState
        // Error option mirrors the id choice: the binding option when a bound card id exists.
        val option = if (currentState.sbpPaymentCard?.id != null) SbpBindingEarlyRepaymentOption else SbpEarlyRepaymentOption
        viewModel.handleLoadError(result.exceptionOrNull()!!, option, currentState.orderId)
        context.update(ResultLambda(1))
    }
}
