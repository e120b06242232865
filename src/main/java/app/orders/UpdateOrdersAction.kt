/*
 * Action carrying an OrderState for dispatch through the action context.
 */
package app.orders

import app.state2.Action
import app.order.OrderState

data class UpdateOrdersAction(val ordersState: OrderState) : Action {
}
