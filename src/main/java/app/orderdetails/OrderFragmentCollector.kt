/*
 * Runs OrderFragmentFlowCollector on the view model whenever the lifecycle is at least minState.
 * It cancels the collector below that state and starts it again on return.
 */
package app.orderdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.LifecycleOwner
import app.flow.Source
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment

class OrderFragmentCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val viewModel: Source,
    private val fragment: BaseOrderFragment,
) {
    suspend operator fun invoke() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            OrderFragmentFlowCollector(viewModel, fragment).invoke()
        }
    }
}
