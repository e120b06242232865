/*
 * Runs one order-payment step chosen by paymentType at construction: paying with a card,
 * confirming with an option and loyalty note, setting the default card, or sending an order event.
 * The helpers createOrder and submitCardPayment build a parameter object and pass it to the
 * inherited invoke. execute casts whatever reaches it to its branch's type.
 */
package app.order2

import app.api3.ClientApi
import app.core.DispatcherProvider
import app.notifications.OrderRepository
import app.usecase.BaseUseCase
import data.model.OrderEvent
import data.model.SetOrderDefaultCardRequest

class OrderPaymentUseCase(
    private val ordersRepository: OrderRepository,
    dispatcher: DispatcherProvider,
    @SubmissionType private val paymentType: Int,
    private val clientApi: ClientApi? = null,
) : BaseUseCase(dispatcher) {
    /**
     * The parameter type must match paymentType: 0 takes CardPaymentParam, 1 takes
     * OrderOptionArgs, any other value takes OrderIdParam (3 sets the order's default card); a mismatch throws ClassCastException.
     */
    override suspend fun execute(param: Any?) = when (paymentType) {
        0 -> payWithCard(param as CardPaymentParam)
        1 -> confirmOrder(param as OrderOptionArgs)
        3 -> setDefaultCard(param as OrderIdParam)
        else -> sendOrderEvent(param as OrderIdParam)
    }

    /**
     * Field names shift here: cardId goes out as optionCode, and extra (the SBOL token from
     * submitCardPayment) goes out as cardId.
     */
    suspend fun payWithCard(param: CardPaymentParam) {
        ordersRepository.submitOptionChange(
            orderId = param.orderId,
            optionCode = param.cardId,
            cardId = param.extra
        )
    }

    suspend fun confirmOrder(param: OrderOptionArgs) {
        ordersRepository.loadOrderLink(
            orderId = param.orderId,
            cardId = param.cardId,
            optionId = param.optionId,
            loyaltyNote = param.note
        )
    }

    /**
     * Calls the repository's own api with its authHolder's clientId; paymentId becomes
     * requestedCardId and optionId becomes requestedOrderOptionCode.
     */
    suspend fun sendOrderEvent(param: OrderIdParam) {
        ordersRepository.run {
            api.sendEvent(
                clientId = authHolder.clientId,
                orderId = param.orderId,
                body = OrderEvent(
                    requestedCardId = param.paymentId,
                    requestedOrderOptionCode = param.optionId
                )
            )
        }
    }


    /**
     * Kind 3 (made with [clientApi]): makes the card (the param's optionId, as [submitCardPayment] packs it) or the SBP
     * account (its paymentId) the order's default (`ClientApi.updateDefaultCard`).
     */
    suspend fun setDefaultCard(param: OrderIdParam) {
        // clientApi defaults to null, so this throws NullPointerException unless one was passed at
        // construction.
        clientApi!!.updateDefaultCard(ordersRepository.authHolder.clientId, param.orderId, SetOrderDefaultCardRequest(param.optionId, param.paymentId))
    }

    /**
     * Wraps the arguments in OrderOptionArgs, the type that branch 1 of execute expects.
     */
    suspend fun createOrder(orderId: String, cardId: String, optionId: String, note: String?) =
        invoke(
            OrderOptionArgs(
                orderId = orderId,
                cardId = cardId,
                optionId = optionId,
                note = note
            )
        )

    /**
     * For type 0, cardId must be non-null or !! throws. Otherwise cardId and sbolTokenId are
     * repacked as the optionId and paymentId of an OrderIdParam.
     */
    suspend fun submitCardPayment(orderId: String, cardId: String?, sbolTokenId: String?) = invoke(
        when (paymentType) {
            0 -> CardPaymentParam(
                orderId = orderId,
                cardId = cardId!!,
                extra = sbolTokenId
            )
            else -> OrderIdParam(
                orderId = orderId,
                optionId = cardId,
                paymentId = sbolTokenId
            )
        }
    )
}
