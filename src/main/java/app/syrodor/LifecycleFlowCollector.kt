package app.syrodor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.binding.StubPairBinding
import app.flow.FlowCollectorHandler
import app.startup.StepIndexCollector
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.alfa.SyroDorSuccessfullyDialogFragment

/**
 * Ties collection of the screen store to the owner's lifecycle so updates never reach a stopped
 * view.
 */
class LifecycleFlowCollector(
   private val owner: LifecycleOwner,
   private val lifecycle: Lifecycle.State,
   private val store: StepIndexCollector,
   private val stateHolder: StubPairBinding,
   private val fragment: SyroDorSuccessfullyDialogFragment,
) {
   // Collects the store into the binding while the owner is at least in the given state.
   suspend fun collect() {
      // Collection is cancelled when the owner drops below the state and restarted from scratch
      // when it returns, so the handler may see the store's current value again.
      owner.repeatOnLifecycle(lifecycle) {
         store.collect(FlowCollectorHandler(1, stateHolder, fragment))
      }
   }
}
