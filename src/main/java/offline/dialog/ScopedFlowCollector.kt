/*
 * Collects the flow with a PollTask built from 4 and the two actions; LifecycleScopedCollector
 * runs it inside repeatOnLifecycle, so each lifecycle restart begins a fresh collection.
 */
package offline.dialog

import al.r_2
import app.task.PollTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Собирает [flow] коллектором, построенным из [primaryAction] и [secondaryAction].
 */
internal class ScopedFlowCollector(
    private val flow: Flow<Any?>,
    private val primaryAction: r_2,
    private val secondaryAction: r_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(
            PollTask(
                4,
                primaryAction,
                secondaryAction,
            ),
        )
    }
}
