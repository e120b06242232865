/*
 * Adapts store and screen state flows by mapping each upstream value and forwarding the result to
 * the wrapped collector. Each instance applies one fixed mapping, and the upstream value must be
 * of the type that mapping casts to, or the cast fails.
 */
package app.profile.lifecycle

import N4.G0_2
import catalog.CatalogState
import catalog.ItemMapper
import details.DetailsState
import kotlinx.coroutines.flow.FlowCollector
import option.OptionSelection

// Forwards a mapped form of each upstream value; [kind] selects the mapping.
class ResultFlowMapper(
    private val collector: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val job = (value as SbpResultState).job
                // Emits false when the job is null, and otherwise emits the result of b() on the
                // job.
                collector.emit(job != null && job.b())
            }

            1 -> {
                val config = (value as SbpResultState).resultConfig
                if (config != null) {
                    collector.emit(config)
                }
            }

            2 -> {
                val selection = value as OptionSelection
                val orderDate = selection.date
                val timeFrom = selection.time
                // A value is emitted only when both date and time are set. If either is missing,
                // the upstream value is dropped rather than emitting null.
                val pair = if (orderDate != null && timeFrom != null) Pair(orderDate, timeFrom) else null
                if (pair != null) {
                    collector.emit(pair)
                }
            }

            3 -> {
                collector.emit(N4.y_2.c(value as G0_2, ItemMapper(2, null)))
            }

            4 -> {
                collector.emit((value as CatalogState).loadState)
            }

            else -> {
                collector.emit((value as DetailsState).loadState)
            }
        }
    }
}
