package app.client.info

// For app/orders/OrdersScreensCollector.kt: the client info while it is still loading.
object ClientInfoLoading : ClientInfoState
