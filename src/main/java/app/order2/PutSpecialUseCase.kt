/*
 * Sends a special's new status to the orders API. It builds a PutSpecialRequest from the special's
 * id, status code and option id. The order is attached only when an order id is given, and the
 * request is sent under the client id from the repository's auth holder.
 */
package app.order2

import app.auth.AuthHolder2
import app.domain.BaseUseCase
import data.model.PutSpecialRequest
import data.model.SpecialDto2
import app.notifications.OrderRepository
import kotlinx.coroutines.CoroutineDispatcher

class PutSpecialUseCase(
    private val ordersRepository: OrderRepository,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<PutSpecialUseCaseParam, Unit>(dispatcher) {

    override suspend fun execute(params: PutSpecialUseCaseParam) {
        val offerParam = params.orderId?.let {
            PutSpecialRequest.OrderDto(
                id = it,
            )
        }

        val discountParam = SpecialDto2(
            id = params.special.id,
            status = params.special.status.code,
            option = PutSpecialRequest.OptionDto(
                id = params.special.optionId
            ),
        )

        val updateParam = PutSpecialRequest(
            order = offerParam,
            special = discountParam,
        )

        // Requires authHolder to be an AuthHolder2; otherwise the cast throws ClassCastException.
        val clientId = (ordersRepository.authHolder as AuthHolder2).clientId
        ordersRepository.api.putSpecial(
            clientId = clientId,
            discount = updateParam,
        )
    }
}
