/*
 * Submits an order link through OrderRepository in one of two modes fixed by type at construction.
 * Type 0 moves the payment date, and any other type pays with a card, an option and a loyalty
 * payment id. scheduleOrder and submitOptions build the matching param and pass it to the
 * inherited invoke, and execute casts it to its branch's type.
 */
package app.order2

import app.core.DispatcherProvider
import app.notifications.OrderRepository
import app.usecase.BaseUseCase
import java.time.ZonedDateTime

class OrderSubmissionAction(
    private val ordersRepository: OrderRepository,
    dispatcher: DispatcherProvider,
    @SubmissionType private val type: Int,
) : BaseUseCase(dispatcher) {
    // type 0 changes the payment date, any other type pays the order
    override suspend fun execute(param: Any?) = when (type) {
        0 -> submitOrder(param as ChangePaymentDateParam)
        else -> payOrder(param as PayWithCardParam)
    }

    /**
     * Sends no loyalty note; in this class only this path passes newPaymentDate.
     */
    suspend fun submitOrder(requestParams: ChangePaymentDateParam) {
        ordersRepository.loadOrderLink(
            orderId = requestParams.orderId,
            cardId = requestParams.cardId,
            optionId = requestParams.optionId,
            loyaltyNote = null,
            newPaymentDate = requestParams.newPaymentDate
        )
    }

    /**
     * Unlike submitOrder, it returns loadOrderLink's result and passes the loyalty payment id and
     * note instead of a new payment date.
     */
    suspend fun payOrder(requestParams: PayWithCardParam) =
        ordersRepository.loadOrderLink(
            orderId = requestParams.orderId,
            cardId = requestParams.cardId,
            optionId = requestParams.optionId,
            loyaltyPaymentId = requestParams.paymentId,
            loyaltyNote = requestParams.note
        )

    /**
     * Builds a PayWithCardParam, which execute accepts only when type is not 0.
     */
    suspend fun submitOptions(
        orderId: String,
        cardId: String,
        optionId: String,
        paymentId: String,
        note: String?
    ) = invoke(
        PayWithCardParam(
            orderId = orderId,
            cardId = cardId,
            optionId = optionId,
            paymentId = paymentId,
            note = note
        )
    )

    /**
     * Builds a ChangePaymentDateParam, so it fits only an action built with type 0.
     */
    suspend fun scheduleOrder(
        orderId: String,
        cardId: String,
        optionId: String,
        time: ZonedDateTime
    ) = invoke(
        ChangePaymentDateParam(
            orderId = orderId,
            cardId = cardId,
            optionId = optionId,
            newPaymentDate = time
        )
    )
}
