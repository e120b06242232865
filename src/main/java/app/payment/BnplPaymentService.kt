/*
 * PaymentService holding choice state, a recurrent-allowed flag and an untyped list of available
 * methods.
 */
package app.payment

data class BnplPaymentService(
    override val isChosen: Boolean,
    override val chosenMethod: CacheEntry?,
    val isRecurrentAllowed: Boolean,
    val availableMethods: ArrayList<*>
) : PaymentService {

}
