package app.orderoptions

/** Gap filled for `OrderMoveConfirmationFragment` / `OrderUniversalOptionConfirmationFragment`: keeps every payment method. */
object NoOpFilter : (Any?) -> Boolean {
    override fun invoke(paymentMethod: Any?) = true
}
