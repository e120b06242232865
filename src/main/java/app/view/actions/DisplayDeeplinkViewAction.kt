package app.view.actions

import com.valvotra.bnpl.orderdetails.api.domain.OrderDetailsDeeplinkRoute
import app.loyalty.OrderDetails

/**
 * UI-интент открытия диплинка с деталями заказа.
 */
data class DisplayDeeplinkViewAction(
    val deeplinkRoute: OrderDetailsDeeplinkRoute,
    val orderDetails: OrderDetails
) : OrderInfoEvent
