/*
 * Action asking to open one order, with its type and an optional slider code name.
 */
package app.orders

import app.state2.Action
import com.valvotra.bnpl.orderdetails.api.domain.OrderType

data class OpenOrderDetails(
    val orderId: String,
    val orderType: OrderType,
    val sliderCodeName: String?,
) : Action
