/*
 * Input to OrderBannerUseCase: the order details and an optional deeplink route.
 */
package app.order2

import app.loyalty.OrderDetails
import com.valvotra.bnpl.orderdetails.api.domain.OrderDetailsDeeplinkRoute

data class Param(
    val orderDetails: OrderDetails,
    val deeplinkRoute: OrderDetailsDeeplinkRoute?,
)
