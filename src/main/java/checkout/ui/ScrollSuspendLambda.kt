/*
 * Animates a SeekController for item. If item is not yet the target and a spec is active, it runs
 * a TargetAnimateStep under the mutex. Otherwise, it animates the fraction from its current value
 * back to 0.
 */
package checkout.ui

import cart.CartItem
import kotlinx.coroutines.CoroutineScope
import app.ui.content2.ContentLambda
import transition.SeekController
import transition.TargetAnimateStep
import transition.TransitionSpec
import transition.animateValue
import transition.runExclusive
import transition.timedSpec

class ScrollSuspendLambda(
    private val scroller: SeekController,
    private val item: CartItem,
    private val spec: TransitionSpec
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val s = scroller
        val value = s.targetState.value
        if (value != item) {
            val e: TransitionSpec? = s.activeSpec
            if (e != null) {
                val step = TargetAnimateStep(s, e, null, item)
                runExclusive(s.mutex, step)
            }
        } else {
            // Duration is stored in nanoseconds; the remaining fraction scales it in milliseconds
            val l = (spec.durationNanos.value as Number).toLong() / 1000000
            val h = s.fraction
            val h1 = h.current()
            // The remaining time shrinks with the fraction: 300000000 ns is 300 ms, and at
            // fraction 0.4 the animation gets 120 ms.
            val l0 = timedSpec((h.current() * l).toInt())
            val a1 = ContentLambda(scope, s, item, 5)
            animateValue(h1, 0.0f, l0, a1)
        }
    }
}
