/*
 * Pays a split option through SBP inside a coroutine. It sends the SBP account, order, option and
 * special ids to the shared model's action coordinator. On success it ends the purchase, reruns
 * the order details mapper, shows the SBP success popup, and pushes the completion screen for
 * split options. On failure it reports an SBP payment error, then ends the purchase.
 */
package app.payment2

import app.error.SbpPaymentOptionOption
import app.profile.lifecycle.SbpBindingChangeParam
import app.selvirex.ScreenType
import app.state2.ActionContext
import app.state2.launch
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import kotlinx.coroutines.CoroutineScope

/** Pays the split option through SBP and shows the result. */
class PaySuccessSbpFlow(
    val viewModelHolder: OrderDetailsViewModel,
    val store: ActionContext<OrderDetailsViewModelState>,
    val options: OptionSplit,
    val viewModel: OrderPaymentViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val state = store.state
        val orderId = state.orderId
        // The SBP account picked on the screen wins over the default one.
        val sbpId = state.sbpPaymentCard?.id ?: state.defaultSbpCard?.id
        // The cast assumes a SplitAction. The paid option comes from that action, while the screen
        // choice below uses the constructor's options.
        val split = (store.action as SplitAction).option
        val special = split.special?.id
        // sbpId stays null when neither the picked nor the default SBP account exists.
        val request = SbpBindingChangeParam(
            sbpId,
            orderId,
            optionId = split.id,
            specialId = special,
        )
        val result = viewModelHolder.actionsCoordinator(request)
        if (result.isSuccess) {
            store.launch(::optionBuyEnded)
            viewModelHolder.orderDetailsMapper.runSuspending()
            viewModelHolder.showReloadError(
                "pay_success_sbp_screen_popup",
                store.state.orderId,
                emptyMap(),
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
        // A success leaves no exception and returns here, so optionBuyEnded runs exactly once on
        // either path.
        val error = result.exceptionOrNull() ?: return
        viewModelHolder.handleLoadError(error, SbpPaymentOptionOption, store.state.orderId)
        store.launch(::optionBuyEnded)
    }
}
