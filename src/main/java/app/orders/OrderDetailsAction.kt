/*
 * Builds navigation actions to the order details screen. A companion factory fills in defaults,
 * and a footer item extension supplies its own id, type and optional code.
 */
package app.orders

import androidx.navigation.NavDirections
import com.valvotra.bnpl.orderdetails.api.domain.OrderDetailsDeeplinkRoute
import com.valvotra.bnpl.orderdetails.api.domain.OrderType

public class OrdersFragmentDirections private constructor() {
    public companion object {
        public fun showOrderDetails(
            orderId: String,
            orderType: OrderType = OrderType.ACTIVE,
            deeplink: OrderDetailsDeeplinkRoute? = null,
            existNextNavAction: Boolean = false,
        ): NavDirections = ShowOrderDetails(orderId, orderType, deeplink, existNextNavAction)
    }
}

/**
 * A null code gives no deeplink route, and existNextNavAction stays false.
 */
internal fun FooterItem.showOrderDetails() = OrdersFragmentDirections.`showOrderDetails`(
    orderId = this.orderId,
    orderType = this.orderType,
    deeplink = this.code?.let { OrderDetailsDeeplinkRoute(it) }
)
