package app.auth.flow

import app.api.PaymentApi
import app.payment.Card
import app.payment.ClientCards
import app.payment.ClientInfo
import app.payment.PaymentCheckoutInfo
import app.payment.PixelToken
import app.payment.mapper.OrderResponseMapper
import dto.OrderRequestDto
import dto.PostClientDataRequestDto
import dto.PostPaymentScheduleAllRequestDto
import mapper.PaymentMethodsMapper

/**
 * Gap filled for the checkout's load (`ProfileLoader`: the view model's `orderRepository` and `router`): the client
 * and the order of a checkout from the checkout API ([PaymentApi]). The server knows the checkout's client by the
 * order's guid (`client_data` answers without an id), so that guid is the client's id here.
 */
internal class CheckoutRepository(private val api: PaymentApi) {

    /** The client of the order [orderGuid] (`POST ws/v5/client_data`); the link and the device tokens stay on the device. */
    suspend fun fetchClientInfo(orderGuid: String, originalUrl: String?, tokens: Set<PixelToken>): ClientInfo {
        val data = api.getClientData(PostClientDataRequestDto(OrderRequestDto(orderGuid)))
        return ClientInfo(
            orderGuid, data.firstName, data.lastName, data.middleName, data.birthdate, data.phone, data.email,
            data.isNew, data.confirmed,
        )
    }

    /** The order with its schedule and options, the client's saved cards and the payment services it may be paid by. */
    suspend fun loadCheckoutInfo(orderGuid: String, clientInfo: ClientInfo): PaymentCheckoutInfo {
        val order = OrderResponseMapper.toOrderDetails(
            api.getPaymentScheduleAll(PostPaymentScheduleAllRequestDto(OrderRequestDto(orderGuid)))
        )
        val cards = api.getOrderCardPaymentMethod(clientInfo.id).map {
            Card(true, it.cardFullGuid.orEmpty(), it.cardNumber.orEmpty().takeLast(4), it.cardNumber.orEmpty(), null, it.cardFullGuid)
        }
        val services = PaymentMethodsMapper.toPaymentServices(api.getOrderPaymentMethods(orderGuid))
        return PaymentCheckoutInfo(clientInfo, ClientCards(cards), order, services, services.first { it.isChosen })
    }
}
