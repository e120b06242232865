package app.order

// For app/notifications/OrderRepository.kt: the orders list while it is being (re)loaded.
data object OrdersLoading : OrderState
