/*
 * Carries a deeplink route together with the order details it applies to.
 */
package app.payment2

import app.loyalty.OrderDetails
import com.valvotra.bnpl.orderdetails.api.domain.OrderDetailsDeeplinkRoute

class OrderDetailsDeeplinkAction(
    val deeplinkRoute: OrderDetailsDeeplinkRoute,
    val orderDetails: OrderDetails,
) : OrderAction
