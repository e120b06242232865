package collectors

import app.payment2.OrderDetailsViewModelState
import app.payment2.OrderPaymentViewModel
import app.state2.Failure
import app.state2.Ready
import app.widget.CoreExceptionButtonClickDsPayload
import errors.toBaseIOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * For `app/binding/ScreenBinding` (kind 3, from `ChannelDecodeReader`'s view-model mode): for each order
 * state whose order is loaded, builds screen [screenId]'s configs ([OrderPaymentViewModel.buildScreenFlow]) and
 * sends what [onScreen] makes of them and the order (`mappers.OrderAction`'s kinds 21/22: registry, details). An order
 * that failed to load is the screen's load error: its one item, whose button hands the error to the screen's mapper
 * (`CoreExceptionButtonClickDsPayload`, the order store's `LinkAction`).
 */
class ForwardingCollector(
    val downstream: FlowCollector<Any?>,
    val viewModel: OrderPaymentViewModel,
    val screenId: String,
    val onScreen: (Any?, Any?) -> Any?,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as OrderDetailsViewModelState
        (state.orderDetails as? Failure)?.let { return downstream.emit(listOf(CoreExceptionButtonClickDsPayload(it.failure.toBaseIOException()))) }
        val order = state.orderDetails as? Ready ?: return
        downstream.emit(onScreen(viewModel.buildScreenFlow(screenId, state.screenConfigs), order.data))
    }
}
