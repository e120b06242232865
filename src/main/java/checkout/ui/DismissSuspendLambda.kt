/*
 * Runs a dismiss gesture over the entry list. With two or more entries, it resets progress and
 * prepares the last two entries. It then feeds the event stream to a FlowStepLambda and finishes
 * the last entry once collection ends.
 */
package checkout.ui

import app.ui.infocard.FlowStepLambda
import cart.CartItem
import events.EventStream
import state.MutableValue
import state.ProgressState
import java.util.concurrent.CancellationException

class DismissSuspendLambda(
    private val navigator: CartNavigator,
    private val items: MutableValue<List<CartItem>>,
    private val progress: ProgressState,
    private val loading: MutableValue<Boolean>
) : suspend (EventStream) -> Unit {
    override suspend fun invoke(events: EventStream) {
        var cur: CartItem? = null
        if (items.value.size > 1) {
            progress.update(0.0f)
            cur = items.value.last()
            navigator.entryState().prepare(cur)
            val k1 = items.value[items.value.size - 2]
            navigator.entryState().prepare(k1)
        }
        try {
            val step = FlowStepLambda(items, loading, progress)
            events.collect(step)
            if (items.value.size > 1) {
                loading.value = false
                // finish gets the entry that was last when the gesture began, captured before
                // collection started.
                navigator.finish(cur!!, false)
            }
        } catch (e: CancellationException) {
            // A cancelled gesture only clears the loading flag
            if (items.value.size > 1) {
                loading.value = false
            }
        }
    }
}
