/*
 * Runs collection of the flow only while the lifecycle owner is at least in minState. When
 * invoked, repeatOnLifecycle starts a new ScopedFlowCollector each time that state is reached and
 * cancels it when the lifecycle falls below it, so collection restarts from the beginning of the
 * flow.
 */
package offline.dialog

import al.r_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Позволяет собирать Flow с учетом [LifecycleOwner] */
internal class LifecycleScopedCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val primaryAction: r_2,
    private val secondaryAction: r_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the lifecycle is destroyed; the scope argument is not used.
        lifecycleOwner.repeatOnLifecycle(
            state = minState,
            block = ScopedFlowCollector(
                flow = flow,
                primaryAction = primaryAction,
                secondaryAction = secondaryAction,
            ),
        )
    }
}
