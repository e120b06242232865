/*
 * Collects the step-index flow into a kind-2 FlowCollectorHandler that holds the binding and the
 * dialog fragment.
 */
package app.card.flow

import app.flow.FlowCollectorHandler
import app.startup.StepIndexCollector
import app.binding.StubLinearBinding
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.special.SpecialDialogFragment

class ObserveActionsCoroutine(
    private val flow: StepIndexCollector,
    private val clientParams: StubLinearBinding,
    private val fragment: SpecialDialogFragment,
) {
    suspend fun run() {
        // collect suspends for as long as the flow keeps emitting, so run returns only when the
        // flow completes or the calling coroutine is cancelled.
        flow.collect(FlowCollectorHandler(2, clientParams, fragment))
    }
}
