package app.orderoptions

/** For `OrderMoveConfirmationFragment` / `OrderUniversalOptionConfirmationFragment`: keeps every payment method. */
object NoOpFilter : (Any?) -> Boolean {
    override fun invoke(paymentMethod: Any?) = true
}
