package app.payment2

import app.paymenterrors.SplitPaymentError
import app.selvirex.ScreenType
import app.state2.ActionScope
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import kotlinx.coroutines.CoroutineScope

/** Buys the split option and shows the completion popup. */
class SplitBuyCompletedFlow(
    val viewModelHolder: OrderDetailsViewModel,
    val store: ActionScope<OrderDetailsViewModelState, PaySplitAction>,
    val options: OptionSplit,
    val splitId: String,
    val viewModel: OrderPaymentViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Same shape as the SBP flow but pays through the split repository, using splitId and the
     * option id from the constructor.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val orderId = store.state.orderId
        val special = options.specialAlfa?.id
        val result = viewModelHolder.splitPaymentRepository.paySplit(
            orderId,
            splitId,
            options.id,
            special,
        )
        if (result.isSuccess) {
            store.setState(OrderStateReducer(16))
            viewModelHolder.ordersRefresher.refresh()
            val popupOrderId = store.state.orderId
            // The popup parameter holds the action's option object, not options from the
            // constructor.
            val params = mapOf("optionSpecialAlfa" to store.action.option)
            viewModelHolder.showPopup(
                "split_buy_screen_completed_popup",
                popupOrderId,
                params,
            )
            val screen = if (options.type == "split") {
                ScreenType.SplitBuyCompletedScreen
            } else {
                null
            }
            if (screen != null) {
                viewModel.pushScreen(screen)
            }
        }
        // Returns on success; a failure is reported as a split payment error and the order moves
        // to the failure state.
        val error = result.exceptionOrNull() ?: return
        viewModelHolder.handleError(error, SplitPaymentError, store.state.orderId)
        store.setState(OrderStateReducer(17))
    }
}
