package app.client.info

// Gap filled for app/orders/OrdersScreensCollector.kt: the client info while it is still loading.
object ClientInfoLoading : ClientInfoState
