package app.updates

import app.state2.Failure
import app.state2.Ready

/**
 * For `app/payment2/OrderLoadOptions` (`StateUpdate(24)`, `StateUpdate(25)`) and `OrderPaymentViewModel`
 * (`OrderSetupCallback(23)`, the same shape in the same slot): what an order load stores as the order, from the loaded
 * order (`onOrderLoaded`) or the load's error (`onRetry`), as the tree's own callbacks in those slots
 * (`OrderDetailsUpdater`, `OrderInfoCloseHandler` kind 1) return it.
 */
class StateUpdate(kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?) = if (value is Throwable) Failure(value) else Ready(value)
}
