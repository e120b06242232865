/*
 * Collects a flow of unknown element type into an ActionCollector bound to the orders fragment,
 * suspending until the flow ends.
 */
package app.orders

import com.valvotra.bnpl.presentation.module.orders.OrdersFragment
import app.startup.ActionCollector
import kotlinx.coroutines.flow.Flow

class ObserveOrdersFlow(
    private val flow: Flow<*>,
    private val fragment: OrdersFragment,
) {

    suspend operator fun invoke() {
        flow.collect(ActionCollector(fragment, 23))
    }

}
