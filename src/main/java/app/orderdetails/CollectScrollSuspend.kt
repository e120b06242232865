/*
 * Suspending block that collects the source with a kind 1 OrderEventCollector, so each emitted
 * Boolean becomes a ScrolledRequest fragment result.
 */
package app.orderdetails

import app.flow.Source
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderInfoFragment
import kotlinx.coroutines.CoroutineScope

class CollectScrollSuspend(
    val source: Source,
    val fragment: OrderInfoFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.collect(OrderEventCollector(fragment, 1))
    }
}
