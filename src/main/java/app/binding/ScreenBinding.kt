package app.binding

import app.payment2.OrderPaymentViewModel
import collectors.ForwardingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * For `OrderPaymentViewModel.screenItems` (`ScreenBinding(screenFlow, this, screenId, onScreen, 2)`): the
 * "other mode" of the merged `app/channel/ChannelDecodeReader` (a view model, a screen id and a two-argument
 * builder), moved here: the store's states, each forwarded as the content of screen [screenId].
 */
class ScreenBinding(
    val reader: Flow<*>,
    val viewModel: OrderPaymentViewModel,
    val screenId: String,
    val onScreen: (Any?, Any?) -> Any?,
    val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        reader.collect(ForwardingCollector(collector, viewModel, screenId, onScreen, 3))
    }
}
