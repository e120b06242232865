/*
 * Seeks the controller to the current progress, with the second-to-last entry as the target.
 */
package checkout.ui

import cart.CartItem
import kotlinx.coroutines.CoroutineScope
import state.MutableValue
import state.ProgressState
import state.ReadableValue
import transition.SeekController

class ScrollToEndSuspendLambda(
    private val scroller: SeekController,
    private val items: MutableValue<List<CartItem>>,
    private val progress: ProgressState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val list: ReadableValue<List<CartItem>> = items
        // Needs at least two entries; with fewer, the index is out of range and the call throws.
        val last = list.value[list.value.size - 2]
        val h = progress.current()
        scroller.seekTo(h, last)
    }
}
