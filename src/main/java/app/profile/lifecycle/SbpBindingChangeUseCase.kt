package app.profile.lifecycle

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import model.BindingChangeRequest
import model.PaymentIdItem
import model.PaymentOption
import model.SpecialOffer
import app.notifications.PaymentApi
import app.domain.BaseUseCase

/**
 * Changes the binding of an order's payment without passing a client id.
 */
class SbpBindingChangeUseCase @Inject constructor(
    private val sbpRepository: PaymentApi,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<SbpBindingChangeParam, Unit?>(dispatcher) {

    override suspend fun execute(params: SbpBindingChangeParam): Unit? {
        return changeBinding(params)
    }

    /**
     * A null paymentId sends null instead of a list, and a null specialId sends no special offer.
     * Otherwise each one is wrapped, so one id becomes a one-element list.
     */
    suspend fun changeBinding(params: SbpBindingChangeParam) {
        return sbpRepository.api.changeBinding(
            params.orderId,
            BindingChangeRequest(
                params.bindingId,
                params.paymentId?.let { listOf(PaymentIdItem(it)) },
                PaymentOption(
                    params.optionId,
                    params.newPaymentDate
                ),
                params.specialId?.let { SpecialOffer(it) }
            )
        )
    }
}
