/*
 * PaymentService holding choice state, a payment-without-auth flag and an untyped list of
 * available methods.
 */
package app.payment

data class FullPaymentPaymentService(
    override val isChosen: Boolean,
    override val chosenMethod: CacheEntry?,
    val isPaymentWithoutAuthAllowed: Boolean,
    val availableMethods: ArrayList<*>
) : PaymentService {

}
