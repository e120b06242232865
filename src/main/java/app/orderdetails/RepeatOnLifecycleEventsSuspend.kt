/*
 * Suspending block that uses repeatOnLifecycle on the given fragment. It starts
 * CollectEventsSuspend each time the lifecycle reaches minState and cancels it when the lifecycle
 * drops below that state. Events are handled for detailsFragment, which need not be the fragment
 * whose lifecycle gates them.
 */
package app.orderdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderInfoFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Event messages are used to display banner.
 */
class RepeatOnLifecycleEventsSuspend(
    val fragment: OrderInfoFragment,
    val minState: Lifecycle.State,
    val flow: Flow<Any?>,
    val detailsFragment: OrderInfoFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(
            state = minState,
            block = CollectEventsSuspend(flow, detailsFragment),
        )
    }
}
