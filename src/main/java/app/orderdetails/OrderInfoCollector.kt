/*
 * A suspend function value that can be passed wherever a CoroutineScope block is expected. It runs
 * CollectScrollSuspend on the view model and fragment while the lifecycle is at least minState.
 */
package app.orderdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.LifecycleOwner
import app.flow.Source
import kotlinx.coroutines.CoroutineScope
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderInfoFragment

class OrderInfoCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val viewModel: Source,
    private val fragment: OrderInfoFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The same CollectScrollSuspend instance serves as the block on every restart.
        lifecycleOwner.repeatOnLifecycle(minState, CollectScrollSuspend(viewModel, fragment))
    }
}
