/*
 * Builds a PaymentOptionSbpRequest from SbpBindingChangeParam and sends it for the order through
 * ClientApi, giving Unit; the injected dispatcher is handed to BaseUseCase.
 */
package app.profile.lifecycle

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import data.model.PaymentOptionSbpRequest
import data.model.PaymentSbpDto
import data.model.OptionSbpDto
import data.model.SpecialSbpDto
import app.api3.ClientApi
import app.domain.BaseUseCase

class SbpBindingChangeUseCase @Inject constructor(
    private val sbpRepository: ClientApi,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<SbpBindingChangeParam, Unit?>(dispatcher) {

    /**
     * execute only delegates, so changeBinding can also be called directly with the same effect.
     */
    override suspend fun execute(params: SbpBindingChangeParam): Unit? {
        return changeBinding(params)
    }

    suspend fun changeBinding(params: SbpBindingChangeParam) {
        // A null paymentId gives a null payment list, not an empty one, and a null specialId gives
        // no SpecialSbpDto; optionId and newPaymentDate always go into OptionSbpDto.
        return sbpRepository.setOrderPaymentOptionSbp(
            params.orderId,
            PaymentOptionSbpRequest(
                params.bindingId,
                params.paymentId?.let { listOf(PaymentSbpDto(it)) },
                OptionSbpDto(
                    params.optionId,
                    params.newPaymentDate
                ),
                params.specialId?.let { SpecialSbpDto(it) }
            )
        )
    }
}
