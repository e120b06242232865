package app.payment2

import app.error.PaymentOption
import app.selvirex.ScreenType
import app.state2.ActionContext
import app.state2.launch
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import kotlinx.coroutines.CoroutineScope

/** Buys the split option and shows the completion popup. */
class SplitBuyCompletedFlow(
    val viewModelHolder: OrderDetailsViewModel,
    val store: ActionContext<OrderDetailsViewModelState>,
    val options: OptionSplit,
    val splitId: String,
    val viewModel: OrderPaymentViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Same shape as the SBP flow but pays through the options' purchase, using splitId (the card) and the
     * option id from the constructor.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val orderId = store.state.orderId
        val special = options.special?.id
        val result = viewModelHolder.purchaseOptionUseCase.createOrder(
            orderId,
            splitId,
            options.id,
            special,
        )
        if (result.isSuccess) {
            store.launch(::optionBuyEnded)
            viewModelHolder.orderDetailsMapper.runSuspending()
            val popupOrderId = store.state.orderId
            // The popup parameter holds the action's option object, not options from the
            // constructor.
            val params = mapOf("optionSpecialAlfa" to (store.action as SplitAction).option)
            viewModelHolder.showReloadError(
                "split_buy_screen_completed_popup",
                popupOrderId,
                params,
            )
            val screen = if (options.code == "split") {
                ScreenType.SplitBuyCompletedScreen
            } else {
                null
            }
            if (screen != null) {
                viewModel.pushScreen(screen)
            }
        }
        // Returns on success; a failure is reported as a payment error and the order moves
        // to the failure state.
        val error = result.exceptionOrNull() ?: return
        viewModelHolder.handleLoadError(error, PaymentOption, store.state.orderId)
        store.launch(::optionBuyEnded)
    }
}
