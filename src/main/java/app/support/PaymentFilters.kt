package app.support

/**
 * For `OrderMoveConfirmationFragment` / `OrderUniversalOptionConfirmationFragment`
 * (`PaymentFilters.of(NoOpFilter)`): the payment methods a confirmation screen offers are those all [filters] keep.
 */
class PaymentFilters(val filters: List<(Any?) -> Boolean>) : (Any?) -> Boolean {
    override fun invoke(paymentMethod: Any?) = filters.all { it(paymentMethod) }

    companion object {
        fun of(vararg filters: (Any?) -> Boolean) = PaymentFilters(filters.toList())
    }
}
