package app.error

// For app/orders/OrdersScreenKt.kt: a failure that is none of the app's own errors, wrapped so the
// error screen can show it, with its error [code].
class UnexpectedException(cause: Throwable, val code: Int) : BaseIOException(cause)
