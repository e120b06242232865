package app.order

// Gap filled for app/notifications/OrderRepository.kt: the orders list while it is being (re)loaded.
data object OrdersLoading : OrderState
