/*
 * Emits true on the owner's payment-ready flow, but only when the screen router reports the given
 * screen type as available. Otherwise nothing is emitted.
 */
package app.payment2

import app.selvirex.ScreenType
import kotlinx.coroutines.CoroutineScope

class MarkPurchaseReadyLambda(
    private val owner: OptionPaymentViewModel,
    private val status: ScreenType,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val available = owner.screenRouter.isAvailable(status)
        if (available) {
            val paymentReady = true
            owner.paymentReadyFlow.emit(paymentReady)
        }
    }
}
