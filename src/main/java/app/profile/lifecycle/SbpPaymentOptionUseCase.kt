/*
 * Updates an order's payment option through PaymentApi, copying the ids and new date from
 * SbpPaymentOptionParam into PaymentOptionSbpParams; the dispatcher goes to BaseUseCase.
 */
package app.profile.lifecycle

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import app.loyalty.PaymentOptionSbpParams
import app.notifications.PaymentApi
import app.domain.BaseUseCase

class SbpPaymentOptionUseCase @Inject constructor(
    private val sbpRepository: PaymentApi,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<SbpPaymentOptionParam, Unit?>(dispatcher) {

    override suspend fun execute(params: SbpPaymentOptionParam): Unit? {
        // Arguments are positional in the order paymentId, optionId, specialId, newPaymentDate,
        // which differs from the param class's field order.
        return sbpRepository.updatePaymentOption(
            params.orderId,
            PaymentOptionSbpParams(
                params.paymentId,
                params.optionId,
                params.specialId,
                params.newPaymentDate
            )
        )
    }
}
