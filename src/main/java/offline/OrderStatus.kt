package offline

/** For the web QR page's script bridge (`WebOfflineJsBridge.sendStatus`): an offline order's status as the server codes it. */
enum class OrderStatus(val backendCode: String) {
    PaymentSucceeded("PAYMENT_SUCCEEDED"),
}
