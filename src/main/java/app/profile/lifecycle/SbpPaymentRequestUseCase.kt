/*
 * Asks PaymentApi to request payment for an order, passing the client id read from AuthHolder on
 * each call, the order id and a possibly null payment id.
 */
package app.profile.lifecycle

import app.auth.AuthHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import app.notifications.PaymentApi
import app.domain.BaseUseCase

class SbpPaymentRequestUseCase @Inject constructor(
    private val sbpRepository: PaymentApi,
    private val authHolder: AuthHolder,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<SbpOrderParam, Unit?>(dispatcher) {

    override suspend fun execute(params: SbpOrderParam): Unit? {
        return sbpRepository.requestPayment(
            authHolder.clientId,
            params.orderId,
            params.paymentId
        )
    }
}
