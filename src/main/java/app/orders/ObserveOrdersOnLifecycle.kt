/*
 * Runs ObserveOrdersFlow each time the first fragment's lifecycle reaches the given state,
 * cancelling collection when it falls below that state; the second fragment goes to the collector.
 */
package app.orders

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.presentation.module.orders.OrdersFragment
import kotlinx.coroutines.flow.Flow

class ObserveOrdersOnLifecycle(
    private val fragment: OrdersFragment,
    private val state: Lifecycle.State,
    private val flow: Flow<*>,
    private val screenFragment: OrdersFragment,
) {

    suspend operator fun invoke() = fragment.repeatOnLifecycle(state) {
        ObserveOrdersFlow(flow, screenFragment)()
    }

}
