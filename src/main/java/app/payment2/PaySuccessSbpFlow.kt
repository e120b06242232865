package app.payment2

import app.paymenterrors.SbpPaymentError
import app.selvirex.ScreenType
import app.sbprequest.SbpPaymentRequest
import app.state2.ActionScope
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import kotlinx.coroutines.CoroutineScope

/** Pays the split option through SBP and shows the result. */
class PaySuccessSbpFlow(
    val viewModelHolder: OrderDetailsViewModel,
    val store: ActionScope<OrderDetailsViewModelState, PaySplitAction>,
    val options: OptionSplit,
    val viewModel: OrderPaymentViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Pays through SBP; on success it marks the order, refreshes orders, shows a popup and may
     * push the completed screen.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val state = store.state
        val orderId = state.orderId
        // The SBP account picked on the screen wins over the default one.
        val sbpId = state.selectedSbp?.id ?: state.sbp?.id
        val split = store.action.option
        val special = split.specialAlfa?.id
        val request = SbpPaymentRequest(
            sbpId,
            orderId,
            optionId = split.id,
            specialAlfa = special,
        )
        val result = viewModelHolder.sbpPaymentRepository.payBySbp(request)
        if (result.isSuccess) {
            store.setState(OrderStateReducer(14))
            viewModelHolder.ordersRefresher.refresh()
            viewModelHolder.showPopup(
                "pay_success_sbp_screen_popup",
                store.state.orderId,
                emptyMap(),
            )
            // Only options of type "split" lead to the completed screen; other types just get the
            // popup.
            val screen = if (options.type == "split") {
                ScreenType.SplitBuyCompletedScreen
            } else {
                null
            }
            if (screen != null) {
                viewModel.pushScreen(screen)
            }
        }
        // A success has no exception, so it returns here; only a failure reaches error handling
        // and the failure state.
        val error = result.exceptionOrNull() ?: return
        viewModelHolder.handleError(error, SbpPaymentError, store.state.orderId)
        store.setState(OrderStateReducer(15))
    }
}
