/*
 * Loads the checkout data for an order and publishes it to the view model. After a first dispatch,
 * it builds a PaymentCheckoutInfo in one of two ways: from bundled raw JSON resources for the demo
 * order guid, or from the repositories otherwise. The repository path reuses client info already
 * in state, or fetches it with the tracked pixel tokens. Contents and a content payload are then
 * mapped from that info and dispatched together in one ScheduledFetch, and selectDefaultOption
 * runs last.
 */
package app.auth.flow

import app.payment.ClientCards
import app.payment.ClientInfo
import app.payment.PaymentCheckoutInfo
import app.payment.PixelSystem
import app.payment.PixelToken
import app.pixel.PixelLocalDto
import app.pixel.ScoreStyle
import app.ui.util3.mapToGdType
import app.payment.mapper.OrderResponseMapper
import checkout.event.InitialArgs
import com.valvotra.bnpl.R
import dto.GetPaymentMethodsResponseDto
import dto.OrderResponse
import dto.PostClientDataResponseDto
import android.content.Context
import mapper.PaymentMethodsMapper
import java.io.BufferedReader
import kotlinx.serialization.json.Json

internal class ProfileLoader(private val owner: CheckoutViewModel, private val request: InitialArgs) {
    suspend fun run() {
        // Dispatched before any resource read or network call below.
        owner.dispatch(RedirectType(7))
        val paymentCheckoutInfo = if (request.orderGuid == "hard_coded_guid") {
            // Demo order: every response is read from bundled raw resources
            val r2 = owner.resources.contextHolder
            // These casts throw ClassCastException if the holder carries other types.
            val application = r2.context as Context
            val json = r2.json as Json
            val responseDto = application.resources.openRawResource(R.raw.fetch_data)
                .bufferedReader(Charsets.UTF_8).use(BufferedReader::readText).let {
                    json.decodeFromString(
                        PostClientDataResponseDto.serializer(),
                        it
                    )
                }
            // The demo client gets the fixed id "1"; every other field comes from the bundled
            // client data.
            val clientInfo = ClientInfo(
                id = "1",
                firstName = responseDto.firstName,
                lastName = responseDto.lastName,
                middleName = responseDto.middleName,
                birthdate = responseDto.birthdate,
                phone = responseDto.phone,
                email = responseDto.email,
                confirmed = responseDto.confirmed,
                isNew = responseDto.isNew,
            )
            val paymentServices =
                PaymentMethodsMapper.toPaymentServices(
                    application.resources.openRawResource(R.raw.fetch_payment_methods)
                        .bufferedReader(Charsets.UTF_8).use(
                            BufferedReader::readText
                        ).let {
                            json.decodeFromString(
                                GetPaymentMethodsResponseDto.serializer(),
                                it
                            )
                        }
                )
            val orderResponse =
                application.resources.openRawResource(R.raw.fetch_order)
                    .bufferedReader(Charsets.UTF_8).use(BufferedReader::readText).let {
                        json.decodeFromString(OrderResponse.serializer(), it)
                    }
            val orderInfo = OrderResponseMapper.toOrderDetails(orderResponse)
            // first throws NoSuchElementException when no service is marked chosen, so the bundled
            // payment methods file must contain a chosen one.
            val chosenPaymentService = paymentServices.first { it.isChosen }

            // The demo client has no saved cards.
            PaymentCheckoutInfo(
                clientInfo = clientInfo,
                clientCards = ClientCards(emptyList()),
                orderInfo = orderInfo,
                paymentServices = paymentServices,
                initialChosenPaymentService = chosenPaymentService
            )
        } else {
            // Client info already held in state skips both the token restore and the fetch below.
            var clientInfo = owner.asStateFlow().value.clientInfo

            if (clientInfo == null) {
                val trackedEvents = owner.trackedEvents
                val hasJuicy =
                    trackedEvents.any { it.system == PixelSystem.JUICY_SCORE }

                // Restore a persisted JuicyScore token if none is tracked yet
                if (!hasJuicy) {
                    val style = PixelSystem.JUICY_SCORE
                    val gdType = style.mapToGdType()

                    // getString yields null when nothing is stored under the key, and then no
                    // token is restored.
                    val prefs = owner.juicyScoreStore.localSource.preferences.value
                    val rawJson = prefs.getString(gdType.key, null)

                    val dto = rawJson?.let { PixelLocalDto(gdType, it) }

                    val domainEvent = dto?.let {
                        // Maps the stored score style to the matching pixel system for the token.
                        val domainStyle = when (it.system) {
                            ScoreStyle.JUICY_SCORE -> PixelSystem.JUICY_SCORE
                            ScoreStyle.DRADADEX -> PixelSystem.DRADADEX
                        }
                        PixelToken(
                            system = domainStyle,
                            token = it.token
                        )
                    }

                    // The restored token is added to owner.trackedEvents itself, so it stays there
                    // and is also sent with the fetch below.
                    domainEvent?.let { eventToRestore ->
                        trackedEvents.add(eventToRestore)
                    }
                }

                // The fetched client info is only held locally here; it reaches state through the
                // dispatch that follows.
                clientInfo = owner.orderRepository
                    .fetchClientInfo(request.orderGuid, request.originalUrl, trackedEvents)
            }

            owner.dispatch(ActionReducer(clientInfo, 10))

            // Only this branch asks the router for the checkout info; the demo branch builds it
            // from resources.
            owner.router
                .loadCheckoutInfo(request.orderGuid, clientInfo)
        }

        // Both mappings get an empty extra list and the same checkout info, whichever branch
        // produced it.
        val newPromocode = owner.configProvider.mapContents(paymentCheckoutInfo, emptyList())
        val contentPayload = owner.bnplProviders.mapContentPayload(request.orderGuid, paymentCheckoutInfo, emptyList())
        owner.dispatch(
            ScheduledFetch(
                paymentCheckoutInfo,
                newPromocode,
                contentPayload,
                18
            )
        )
        // Called last, once ScheduledFetch has been dispatched; an exception anywhere above skips
        // it.
        owner.selectDefaultOption()
    }
}
