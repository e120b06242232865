/*
 * Sends an early repayment request for an order through ClientApi, tagged with the client id from
 * AuthHolder, with paymentId and bindingId, either possibly null, packed into
 * EarlyRepaymentSbpRequest.
 */
package app.profile.lifecycle

import app.auth.AuthHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import data.model.EarlyRepaymentSbpRequest
import app.api3.ClientApi
import app.domain.BaseUseCase

class SbpPaymentConfirmUseCase @Inject constructor(
    private val sbpRepository: ClientApi,
    private val authHolder: AuthHolder,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<SbpPaymentParam, Unit?>(dispatcher) {

    override suspend fun execute(params: SbpPaymentParam): Unit? {
        return confirmPayment(params)
    }

    /**
     * clientId is read on each call, not at construction.
     */
    suspend fun confirmPayment(params: SbpPaymentParam) {
        return sbpRepository.setEarlyRepaymentSbp(
            authHolder.clientId,
            params.orderId,
            EarlyRepaymentSbpRequest(
                params.paymentId,
                params.bindingId
            )
        )
    }
}
