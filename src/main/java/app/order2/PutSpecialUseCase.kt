package app.order2

import app.auth.AuthHolder2
import app.domain.BaseUseCase
import app.data.model.PutSpecialRequest
import app.data.model.SourceProductRequest
import app.data.model.SpecialDiscountRequest
import app.data.model.SpecialOfferRequest
import app.notifications.OrderRepository
import kotlinx.coroutines.CoroutineDispatcher

class PutSpecialUseCase(
    private val ordersRepository: OrderRepository,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<PutSpecialUseCaseParam, Unit>(dispatcher) {

    /**
     * Sends the chosen special's id, status and option, and links it to the order only when
     * orderId is given.
     */
    override suspend fun execute(params: PutSpecialUseCaseParam) {
        val offerParam = params.orderId?.let {
            SpecialOfferRequest(
                orderId = it,
            )
        }

        val discountParam = SpecialDiscountRequest(
            id = params.special.id,
            status = params.special.status.value,
            sourceProduct = SourceProductRequest(
                optionId = params.special.optionId
            ),
        )

        val updateParam = PutSpecialRequest(
            offer = offerParam,
            discount = discountParam,
        )

        // Requires the repository's authHolder to be an AuthHolder2, otherwise the cast throws
        // ClassCastException.
        val clientId = (ordersRepository.authHolder as AuthHolder2).getClientId()
        ordersRepository.api.putSpecial(
            clientId = clientId,
            discount = updateParam,
        )
    }
}
