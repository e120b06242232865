package app.view.actions

import app.payment2.OrderDetailsDeeplinkAction

/**
 * UI-интент отображения блока скидки.
 */
data class DisplayDiscountViewAction(
    val parallelAction: OrderDetailsDeeplinkAction?
) : OrderInfoEvent
