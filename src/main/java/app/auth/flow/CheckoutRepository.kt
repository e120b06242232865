package app.auth.flow

import app.api.PaymentApi
import app.payment.AddedClientCard
import app.payment.BnplPaymentInfo
import app.payment.CacheEntry
import app.payment.Card
import app.payment.DiscountAction
import app.payment.FullPaymentInfo
import app.payment.NewClientCard
import app.payment.PaymentMode
import app.payment.PaymentSource
import app.payment.QuickPaymentInfo
import app.payment.ScoringResult
import dto.CardInfoDto
import dto.CardInfoDto2
import dto.OrderDto4
import dto.PaymentMethodDto
import dto.PostBnplPaymentRequestDto
import dto.PostFullPaymentOrderRequestDto
import dto.PostPaymentScheduleOptionRequestDto
import dto.PostPaymentScheduleOrderDto
import dto.PostPaymentScheduleRequestDto
import dto.PostRegisterPaymentRequestDto
import dto.PostScoringRequestDto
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
 * For the checkout's load (`ProfileLoader`: the view model's `orderRepository` and `router`) and its promo
 * code (`TimedFetch`: `paymentRepository`): the client and the order of a checkout from the checkout API ([PaymentApi]);
 * and for its payment, the checkout repository `app/sentry/PaymentService.kt` calls (the role of the merged
 * `app/core/CacheStore.kt` that file names): the order's risk check, its chosen options, the card payment by
 * instalments or in full and the registration of another method's payment.
 */
class CheckoutRepository(private val api: PaymentApi) {

    val primary get() = api

    /** The order [orderGuid] as the checkout loads it. */
    suspend fun fetchItems(orderGuid: String, from: Any?, to: Any?): Any = loadOrder(orderGuid)

    /** The id of the promo code applied to the order. */
    suspend fun fetchDetails(orderGuid: String): Any? = api.getOrderPromocode(orderGuid).promocodeId

    /** The server's check of the order before it is paid ([action] names it). */
    suspend fun fetchOrderStatus(orderGuid: String, action: DiscountAction): Any {
        val response = api.scoreOrders(PostScoringRequestDto(OrderRequestDto(orderGuid), action.name))
        return ScoringResult(response.scoring?.redirectUrl, response.failUrl, response.scoring?.rejectionReasonText)
    }

    /** Saves the order's schedule with the chosen options ([options], the view model's `buildOptions`), in full or not. */
    suspend fun updateCart(orderGuid: String, isFullPayment: Boolean, options: List<Any>) = api.createPaymentSchedule(
        PostPaymentScheduleRequestDto(
            PostPaymentScheduleOrderDto(orderGuid, true, isFullPayment),
            options.filterIsInstance<PostPaymentScheduleOptionRequestDto>().toMutableList(),
        )
    )

    /** Pays the order by instalments with [card]: the bank's page (`url3ds`) or the refusal. */
    suspend fun submitOrder(orderGuid: String, card: PaymentSource): Any {
        val response = api.payBnpl(orderGuid, PostBnplPaymentRequestDto(cardInfo(card)))
        return BnplPaymentInfo(response.acquiringCode, response.url3ds, response.rejectionReasonText)
    }

    /** Pays the order in full with [card]: the bank's page or the refusal. */
    suspend fun fetchPaymentStatus(orderGuid: String, card: PaymentSource): Any {
        val info = cardInfo(card)
        val response = api.payFull(
            PostFullPaymentOrderRequestDto(
                OrderRequestDto(orderGuid),
                PaymentMethodDto(
                    "card",
                    CardInfoDto(info.cardNumber, info.validityPeriodMm, info.validityPeriodYy, info.cardHolderName, info.cvc, info.cardFullGuid),
                    null,
                ),
            )
        )
        return FullPaymentInfo(response.redirectUrl, response.rejectionReasonText, response.paymentId)
    }

    /** Registers the order's payment by the method [entry] (`register_payment`): its page and its id. */
    suspend fun completePayment(orderGuid: String, entry: CacheEntry): Any = register(orderGuid, (entry as PaymentMode).source)

    /** Registers the order's payment by Google Pay, once the risk check has passed. */
    suspend fun completeGooglePay(orderGuid: String): Any = register(orderGuid, "google_pay")

    private suspend fun register(orderGuid: String, source: String): QuickPaymentInfo {
        val response = api.registerPayment(PostRegisterPaymentRequestDto(OrderDto4(orderGuid, source)))
        return QuickPaymentInfo(response.redirectUrl.orEmpty(), response.paymentId ?: 0)
    }

    private fun cardInfo(card: PaymentSource) = when (card) {
        is AddedClientCard -> CardInfoDto2(null, null, null, null, card.cvv, card.fullGuid)
        is NewClientCard -> CardInfoDto2(card.number, card.validityPeriodMm, card.validityPeriodYy, card.cardHolderName, card.cvv, null)
        else -> throw IllegalArgumentException("no card: $card")
    }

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
