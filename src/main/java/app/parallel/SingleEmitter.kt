/*
 * Hands its receiver scope and collector to the StateFlowFactory, which does all the work.
 */
package app.parallel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SingleEmitter(
    private val state: StateFlowFactory,
    private val flow: FlowCollector<Any?>
) {

    suspend fun CoroutineScope.emit() {
        state.invoke(this, flow)
    }

}
