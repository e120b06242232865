/*
 * Collects the store into the given collector through a FlowCollectorHandler built with 20, the
 * collector and the owning view model.
 */
package app.payment2

import app.flow.FlowCollectorHandler
import app.state2.Store
import kotlinx.coroutines.flow.FlowCollector

class StateCollectLambda(
    private val flow: Store,
    private val owner: OptionPaymentViewModel,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(FlowCollectorHandler(20, collector, owner))
    }
}
