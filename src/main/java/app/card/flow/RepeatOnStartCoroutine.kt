/*
 * Runs the action observer only while the lifecycle owner is at least in the given state.
 */
package app.card.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.startup.StepIndexCollector
import app.binding.StubLinearBinding
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.special.SpecialDialogFragment

class RepeatOnStartCoroutine(
    private val scope: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: StepIndexCollector,
    private val clientParams: StubLinearBinding,
    private val fragment: SpecialDialogFragment,
) {
    suspend fun run() {
        // repeatOnLifecycle starts a fresh ObserveActionsCoroutine each time the owner reaches the
        // state and cancels it when the owner drops below it. It suspends until the owner is
        // destroyed, so a new collection begins on every return to the state.
        scope.repeatOnLifecycle(state) {
            ObserveActionsCoroutine(
                flow,
                clientParams,
                fragment,
            ).run()
        }
    }
}
