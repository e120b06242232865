package app.view.actions

// For the order-details events: the type the Display*ViewAction classes implement,
// that app/payment2/LoadFullOrderInfoAction.kt emits (None, Idle), app/order2/OrderBannerUseCase.kt
// returns and app/orderdetails/OrderEventCollector.kt handles (None dispatches a no-op, Idle nothing).
interface OrderInfoEvent

data object OrderInfoEventNone : OrderInfoEvent

data object OrderInfoEventIdle : OrderInfoEvent
