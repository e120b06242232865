/*
 * Suspending block that collects the flow with a kind 0 OrderDetailsCollector, so each value is
 * cast to String and stored as the state title.
 */
package app.orderdetails

import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FlowCollectionLambda(
    val flow: Flow<Any?>,
    val fragment: BaseOrderFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(OrderDetailsCollector(fragment, 0))
    }
}
