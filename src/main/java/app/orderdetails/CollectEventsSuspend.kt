/*
 * Suspending block that collects the flow until cancelled. It hands each value to a kind 0
 * OrderEventCollector, which casts it to OrderInfoEvent.
 */
package app.orderdetails

import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderInfoFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Event messages are used to display banner.
 */
class CollectEventsSuspend(
    val flow: Flow<Any?>,
    val fragment: OrderInfoFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(OrderEventCollector(fragment, 0))
    }
}
