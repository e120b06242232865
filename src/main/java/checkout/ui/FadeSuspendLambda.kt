/*
 * Moves a SeekController toward item depending on threshold: a positive threshold seeks to that
 * fraction while keeping the current state, exactly zero starts a target update under the
 * controller's mutex, and a negative threshold does nothing.
 */
package checkout.ui

import cart.CartItem
import kotlinx.coroutines.CoroutineScope
import transition.SeekController
import transition.TargetUpdateStep
import transition.TransitionSpec
import transition.runExclusive

class FadeSuspendLambda(
    private val threshold: Float,
    private val sheet: SeekController,
    private val item: CartItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val scroller = sheet
        val thr = threshold
        if (thr > 0.0f) {
            scroller.seekTo(thr, scroller.currentState.value)
        }
        if (thr == 0.0f) {
            val e: TransitionSpec? = scroller.activeSpec
            if (e != null) {
                val value = scroller.targetState.value
                // The update is skipped when item is already both the target and the current
                // state.
                if (value == item && scroller.currentState.value == item) return
                val step = TargetUpdateStep(scroller, e, null, item)
                runExclusive(scroller.mutex, step)
            }
        }
    }
}
