package app.auth.flow

import app.api.PaymentApi
import app.payment.Card
import app.payment.ClientCards
import app.payment.ClientInfo
import app.payment.PaymentCheckoutInfo
import app.payment.PixelSystem
import app.payment.PixelToken
import app.payment.PromocodeInfo
import app.payment.mapper.OrderResponseMapper
import dto.ClientInfoDto
import dto.OrderRequestDto
import dto.PostClientDataRequestDto
import dto.PostClientsRequestDto
import dto.PostClientsRequestPixelDto
import dto.PostPromocodeRequestDto
import dto.PostPaymentScheduleAllRequestDto
import mapper.PaymentMethodsMapper

/**
 * Gap filled for the checkout's load (`ProfileLoader`: the view model's `orderRepository` and `router`) and its promo
 * code (`TimedFetch`: `paymentRepository`): the client and the order of a checkout from the checkout API ([PaymentApi]).
 */
internal class CheckoutRepository(private val api: PaymentApi) {

    /**
     * The client of the order [orderGuid] (`POST ws/v5/client_data`), registered for the order with the device tokens
     * of the anti-fraud SDKs (`POST ws/v5/clients`), which answers the client's id; the link stays on the device.
     */
    suspend fun fetchClientInfo(orderGuid: String, originalUrl: String?, tokens: Set<PixelToken>): ClientInfo {
        val data = api.getClientData(PostClientDataRequestDto(OrderRequestDto(orderGuid)))
        val pixel = PostClientsRequestPixelDto(
            tokens.firstOrNull { it.system == PixelSystem.JUICY_SCORE }?.token,
            tokens.firstOrNull { it.system == PixelSystem.DRADADEX }?.token,
        )
        val client = ClientInfoDto(data.firstName, data.lastName, data.middleName, data.birthdate, data.email, false)
        val id = api.createClient(PostClientsRequestDto(OrderRequestDto(orderGuid), client, pixel)).clientInfo.id
        return ClientInfo(
            id, data.firstName, data.lastName, data.middleName, data.birthdate, data.phone, data.email,
            data.isNew, data.confirmed,
        )
    }

    /** The order with its schedule and options, the client's saved cards and the payment services it may be paid by. */
    suspend fun loadCheckoutInfo(orderGuid: String, clientInfo: ClientInfo): PaymentCheckoutInfo {
        val order = loadOrder(orderGuid)
        val cards = api.getOrderCardPaymentMethod(clientInfo.id).map {
            Card(true, it.cardFullGuid.orEmpty(), it.cardNumber.orEmpty().takeLast(4), it.cardNumber.orEmpty(), null, it.cardFullGuid)
        }
        val services = PaymentMethodsMapper.toPaymentServices(api.getOrderPaymentMethods(orderGuid))
        return PaymentCheckoutInfo(clientInfo, ClientCards(cards), order, services, services.first { it.isChosen })
    }

    /** Applies the promo code [promocode] of client [clientId] to the order (`POST`, then its id by `GET`) and reloads the order. */
    suspend fun fetchStatus(clientId: Long, orderGuid: String, promocode: String): PromocodeInfo {
        api.addOrderPromocode(orderGuid, PostPromocodeRequestDto(clientId, promocode))
        return PromocodeInfo(loadOrder(orderGuid), api.getOrderPromocode(orderGuid).promocodeId)
    }

    private suspend fun loadOrder(orderGuid: String) = OrderResponseMapper.toOrderDetails(
        api.getPaymentScheduleAll(PostPaymentScheduleAllRequestDto(OrderRequestDto(orderGuid)))
    )
}
