package data.model

import app.di.AppModule
import app.serialization5.ZonedDateTimeSerializer
import app.dto.ContentByVariantIdDto3
import app.dto.ProductItemDto
import app.dto.ProductV2ItemDto
import dto.GetPaymentMethodsResponseDto
import dto.OrderItem
import dto.OrderResponse
import dto.PaymentStatusResponse
import dto.PostPaymentRegistrationStatusResponseDto
import dto.PostPaymentScheduleOptionRequestDto
import dto.PostPaymentScheduleOrderDto
import dto.PostPaymentScheduleRequestDto
import java.time.ZonedDateTime
import kotlinx.datetime.LocalDate
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.modules.SerializersModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/** The hand-written serializers of the orders, cards and clients DTOs, read with the app's Json. */
class DataModelSerializersTest {

    private val json: Json = AppModule.json()

    private fun keys(text: String) = json.parseToJsonElement(text).jsonObject.keys

    /** With the contextual ZonedDateTime the app registers (X4 DispatchFunction, case 9); AppModule's Json lacks it. */
    private val appJson = Json(json) { serializersModule = SerializersModule { contextual(ZonedDateTime::class, ZonedDateTimeSerializer) } }

    @Test
    fun ordersAndOptionsDecodeServerKeysDefaultAbsentOnesAndEncodeBack() {
        val order = json.decodeFromString(
            OrderDtoSerializer,
            """{"id":"o1","sourceId":"N-7","isActive":true,"amount":1200.5,"paymentsAll":0,"nextPaymentAmount":null,
               "items":[{"id":"i1","name":"Shoes"}],"partner":{"name":"Shop"},"isSplitAvailable":true,"unknownKey":{"a":1}}"""
        )
        assertEquals("N-7", order.orderNumber)
        assertEquals(1200.5, order.orderAmount, 0.0)
        assertEquals(0, order.totalPayments)
        assertEquals(-1, order.remainingPayments)
        assertEquals(0.0, order.remainingAmount, 0.0)
        assertNull(order.nextPaymentAmount)
        assertNull(order.date)
        assertEquals("", order.marker)
        assertEquals(listOf(ItemDto("i1", "Shoes")), order.items)
        assertEquals(PartnerDto("Shop", null), order.partner)
        assertTrue(order.isSplitAvailable)
        assertFalse(order.isShiftAvailable)
        assertNull(order.isFullPayment)

        val orderOut = json.encodeToString(OrderDtoSerializer, order)
        assertEquals(
            setOf("id", "sourceId", "isActive", "amount", "paymentsAll", "items", "partner", "isSplitAvailable"),
            keys(orderOut)
        )
        assertEquals(order, json.decodeFromString(OrderDtoSerializer, orderOut))

        val noPartner = assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(OrderDtoSerializer, """{"id":"o1","sourceId":"N-7","isActive":true}""")
        }
        assertTrue(noPartner.message, noPartner.message!!.contains("partner"))
        assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(
                OrderDtoSerializer,
                """{"id":"o1","sourceId":"N-7","isActive":true,"partner":{"name":"S"},"items":[{"id":"i1"}]}"""
            )
        }

        val option = json.decodeFromString(
            OptionDtoSerializer,
            """{"id":"op","isApplied":false,"price":10.0,"priceMoney":8.5,"shiftDaysAmount":14,"isMaxDate":true,"extra":1}"""
        )
        assertEquals(14, option.shiftDays)
        assertEquals(true, option.isMaxShiftReached)
        assertEquals("", option.name)
        assertEquals("not_initialized_from_backend", option.optionStatus)
        assertNull(option.special)
        assertNull(json.decodeFromString(OptionDtoSerializer,
            """{"id":"op","isApplied":false,"price":1,"priceMoney":1,"name":null}""").name)

        val optionOut = json.encodeToString(OptionDtoSerializer, option)
        assertEquals(setOf("id", "isApplied", "price", "priceMoney", "shiftDaysAmount", "isMaxDate"), keys(optionOut))
        assertEquals(option, json.decodeFromString(OptionDtoSerializer, optionOut))
        assertTrue(keys(json.encodeToString(OptionDtoSerializer, option.copy(optionStatus = "active"))).contains("optionStatus"))

        val noPriceMoney = assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(OptionDtoSerializer, """{"id":"op","isApplied":false,"price":10.0}""")
        }
        assertTrue(noPriceMoney.message, noPriceMoney.message!!.contains("priceMoney"))

        val put = PutSpecialRequest(null, SpecialDto2("s1", "applied", PutSpecialRequest.OptionDto("op")))
        val putOut = json.encodeToString(put)
        assertEquals("""{"order":null,"special":{"id":"s1","status":"applied","option":{"id":"op"}}}""", putOut)
        assertEquals(put, json.decodeFromString<PutSpecialRequest>(putOut))
        assertEquals("o1", json.decodeFromString<PutSpecialRequest>(putOut.replace("null", """{"id":"o1"}""")).order!!.id)
        assertThrows(MissingFieldException::class.java) { json.decodeFromString<PutSpecialRequest>(putOut.replace("\"order\":null,", "")) }
    }

    @Test
    fun cardsResponseReadsCardsInfoAndRequiresEveryCardField() {
        val response = json.decodeFromString(
            GetCardsResponseSerializer,
            """{"cardsInfo":[{"id":"c1","cardNumber":"4111 **** 1111","paymentSystem":"VISA","bank":"x"}],
               "sbpInfo":[{"id":"s1"}],"other":true}"""
        )
        assertEquals(listOf(CardDto("c1", "4111 **** 1111", "VISA")), response.cards)
        assertEquals(listOf(SbpInfoDto("s1", null)), response.sbpInfo)
        assertEquals(response, json.decodeFromString(GetCardsResponseSerializer, json.encodeToString(GetCardsResponseSerializer, response)))

        val empty = json.decodeFromString(GetCardsResponseSerializer, "{}")
        assertEquals(emptyList<CardDto>(), empty.cards)
        assertNull(empty.sbpInfo)
        assertEquals("{}", json.encodeToString(GetCardsResponseSerializer, empty))
        assertNull(json.decodeFromString(GetCardsResponseSerializer, """{"sbpInfo":null}""").sbpInfo)

        val noSystem = assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(GetCardsResponseSerializer, """{"cardsInfo":[{"id":"c1","cardNumber":"4111"}]}""")
        }
        assertTrue(noSystem.message, noSystem.message!!.contains("paymentSystem"))
        assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(GetCardsResponseSerializer, """{"sbpInfo":[{"accountNumber":"40817"}]}""")
        }
    }

    @Test
    fun clientInfoNeedsOnlyPhoneAndWritesOnlyWhatDiffersFromDefaults() {
        val response = json.decodeFromString(
            GetClientInfoResponseSerializer,
            """{"clientInfo":{"phone":"+70000000000","firstName":"Ann","isRegisteredInLoyalty":true,
               "clientProperties":[{"name":"vip","value":"true"}],"passport":"x"},"unknown":[1,2]}"""
        )
        val client = response.clientInfo
        assertEquals("+70000000000", client.phone)
        assertEquals("Ann", client.firstName)
        assertEquals("", client.lastName)
        assertEquals("", client.status)
        assertTrue(client.isRegisteredInLoyalty)
        assertEquals(listOf(PropertyDto("vip", "true")), client.properties)
        assertFalse(response.isValvotraSwitchOff)
        assertTrue(json.decodeFromString(GetClientInfoResponseSerializer,
            """{"clientInfo":{"phone":"1"},"isValvotraSwitchOff":true}""").isValvotraSwitchOff)

        val out = json.encodeToString(ClientInfoSerializer, client)
        assertEquals(setOf("firstName", "phone", "isRegisteredInLoyalty", "clientProperties"), keys(out))
        assertEquals(client, json.decodeFromString(ClientInfoSerializer, out))
        assertEquals("""{"phone":"1"}""", json.encodeToString(ClientInfoSerializer, ClientInfo(phone = "1")))

        val noPhone = assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(GetClientInfoResponseSerializer, """{"clientInfo":{"firstName":"Ann"}}""")
        }
        assertTrue(noPhone.message, noPhone.message!!.contains("phone"))
        assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(GetClientInfoResponseSerializer, """{"isValvotraSwitchOff":true}""")
        }

        val register = RegisterUserRequest("Lee", "Ann", null, LocalDate(1990, 5, 17), "+70000000000", null, true)
        val registerOut = json.encodeToString(register)
        assertTrue(registerOut, registerOut.contains("\"birthdate\":\"1990-05-17\"") && registerOut.contains("\"isHasMarketingAgreement\":true"))
        assertEquals(register, json.decodeFromString<RegisterUserRequest>(registerOut))
    }

    @Test
    fun orderDetailsReadTheServerKeysThroughTheModelsOwnSerializers() {
        val text = """{"order":{"id":"o1","orderNumber":"N-1","isActive":true,"date":"2026-01-01T10:00+03:00",
              "items":[{"id":"i1","name":"Shoes"}],"partner":{"name":"Shop"}},
            "paymentSchedule":[{"paymentId":"p1","paymentAmount":100.5,"paymentType":"main",
              "paymentDate":"2026-02-01T00:00+03:00","earlyRepaymentPossible":true}],
            "refund":[{"refundDate":"2026-01-05T00:00+03:00","totalRefundedAmount":5.0,"totalRefundedAmountCredit":1.0}],
            "clientSpecials":[{"id":"s1","name":"Promo","code":"P"}],
            "loyalty":{"showBannerLoyalty":true,"isFirstOrderLoyalty":false},"unknown":1}"""
        val details = appJson.decodeFromString<GetOrderDetailsResponse>(text)
        assertEquals("Shoes", details.order.items.single().title)
        val payment = details.paymentSchedule.single() as Payment
        assertEquals(ZonedDateTime.parse("2026-02-01T00:00+03:00"), payment.paymentDatePlan)
        assertTrue(payment.isEarlyRepaymentPossible)
        assertEquals(-1, payment.paymentNumber)
        assertTrue(payment.isSbpPriority)
        assertEquals(5.0, (details.refund.single() as Refund).amount, 0.0)
        assertEquals(emptyList<String>(), (details.specials.single() as SpecialDto).urls)
        assertEquals(emptyList<Any>(), details.documents)
        assertTrue(details.loyalty!!.showBannerLoyalty)

        val out = appJson.encodeToString(details)
        assertTrue(out, out.contains("\"paymentDate\"") && out.contains("\"clientSpecials\"") && !out.contains("paymentDatePlan"))
        assertEquals(details, appJson.decodeFromString<GetOrderDetailsResponse>(out))

        val noType = assertThrows(MissingFieldException::class.java) {
            appJson.decodeFromString<GetOrderDetailsResponse>(text.replace("\"paymentType\":\"main\",", ""))
        }
        assertTrue(noType.message, noType.message!!.contains("paymentType"))
        assertThrows(MissingFieldException::class.java) { appJson.decodeFromString<GetOrderDetailsResponse>("{}") }

        val loyaltyRequest = appJson.encodeToString(PostPaymentOptionLoyaltyRequest("c1", null, Option("op", null)))
        assertEquals(setOf("cardId", "payment", "option"), keys(loyaltyRequest))
    }

    @Test
    fun javaModelsAndPaymentResponsesDecodeThroughTheirHolders() {
        // Retrofit's converter looks serializers up by Java type: the Java models answer through their Companion holder.
        assertEquals("t1", (json.decodeFromString(serializer(CodeHolder::class.java), """{"chatToken":"t1"}""") as CodeHolder).code)
        assertTrue(json.decodeFromString<CaptchaResponse>("""{"captchaInfo":{"isNeedCaptcha":true}}""").captchaInfo.inNeedCaptcha)
        assertThrows(MissingFieldException::class.java) { json.decodeFromString<CaptchaResponse>("""{"captchaInfo":{}}""") }

        val status = json.decodeFromString<PaymentStatusResponse>("""{"payment":{"statusCode":"PAID"},"order":{"retryOrderPayment":true}}""")
        assertTrue(status.order!!.retryOrderPayment)
        assertNull(json.decodeFromString<PaymentStatusResponse>("""{"payment":{"statusCode":"PAID"}}""").order)
        assertThrows(MissingFieldException::class.java) {
            json.decodeFromString<PaymentStatusResponse>("""{"payment":{"statusCode":"PAID"},"order":{}}""")
        }

        assertEquals("u", json.decodeFromString<PostPaymentRegistrationStatusResponseDto>("""{"redirectUrl":"u"}""").redirectUrl)
        val methods = json.decodeFromString<GetPaymentMethodsResponseDto>("""{"bnpl":{"isChosen":true,"isRecurrentAllowed":false}}""")
        assertEquals(emptyList<Any>(), methods.bnpl!!.paymentMethods)
        assertNull(methods.fullPayment)
    }

    @Test
    fun metricRequestWritesEveryMetricKeyAndReadsItBack() {
        val metric = MetricDto("open", null, 7L, null)
        assertEquals(metric, json.decodeFromString(MetricDtoSerializer, json.encodeToString(MetricDtoSerializer, metric)))
        val request = SharedAddMetricRequest(metric)
        val out = json.encodeToString(SharedAddMetricRequestSerializer, request)
        assertEquals("""{"metric":{"event":"open","eventStyle":null,"clientId":7,"userType":null}}""", out)
        assertEquals(request, json.decodeFromString(SharedAddMetricRequestSerializer, out))
    }

    @Test
    fun pushStatusUpdateRequestWritesItsUpdateAndReadsItBack() {
        val request = PushStatusUpdateRequest(PushStatusUpdateDto(7L, "p1", "READ", ""))
        val out = json.encodeToString(PushStatusUpdateRequestSerializer, request)
        assertEquals("""{"pushStatusUpdate":{"clientId":7,"pushExternalId":"p1","statusCode":"READ","feedbackText":""}}""", out)
        assertEquals(request, json.decodeFromString(PushStatusUpdateRequestSerializer, out))
    }

    @OptIn(ExperimentalTime::class)
    @Test
    fun checkoutScheduleReadsMoscowTimesAndTheRequestSendsItsOptionKey() {
        val text = """{"order":{"id":7,"sourceId":"N-7","amount":900.0,"amountWithoutDiscount":1000.0,"createdDate":"2026-01-01",
              "isPromocodeAvailable":false,"isSbpPaymentAvailable":true,"isSbpPaymentPriority":false},
            "partner":{"id":"p","partnerName":"Shop","partnerLogoUrl":"l"},
            "paymentSchedule":[{"paymentNumber":1,"paymentType":"MAIN","paymentDate":"2026-02-01T10:00:00","paymentSum":225.0,"extra":1},
              {"paymentType":"MAIN","paymentSum":225.0}],
            "options":[],"specials":[],"isShowedFlocktory":false,"canPay":true}"""
        val schedule = json.decodeFromString<OrderResponse>(text).paymentSchedule
        assertEquals(Instant.parse("2026-02-01T07:00:00Z"), schedule[0].paymentDate)
        assertNull(schedule[1].paymentDate)
        assertEquals(
            """{"paymentNumber":1,"paymentType":"MAIN","paymentDate":"2026-02-01T10:00:00","paymentSum":225.0}""",
            json.encodeToString(schedule[0])
        )
        assertThrows(MissingFieldException::class.java) { json.decodeFromString<OrderItem>("""{"paymentType":"MAIN"}""") }

        val request = PostPaymentScheduleRequestDto(PostPaymentScheduleOrderDto("g1", false), mutableListOf(PostPaymentScheduleOptionRequestDto(5, true)))
        val order = """{"redirectGuid":"g1","isSaveSchedule":true,"isFullPayment":false}"""
        val sent = json.encodeToString(request)
        assertEquals("""{"order":$order,"option":[{"id":5,"isChosen":true}]}""", sent)
        assertEquals(request, json.decodeFromString<PostPaymentScheduleRequestDto>(sent))
        assertNull(json.decodeFromString<PostPaymentScheduleRequestDto>("""{"order":$order,"option":null}""").options)
        assertThrows(MissingFieldException::class.java) { json.decodeFromString<PostPaymentScheduleRequestDto>("""{"order":$order}""") }
    }

    @Test
    fun productCardItemsReadTheServerKeysAndRequireAllButPricesAndBadge() {
        val media = """{"imageUrl":"u","imageWidth":1,"imageHeight":2}"""
        val text = """{"id":"p1","media":$media,"isInWishlist":true,"name":"N","storeName":"S","actualPrice":"10","isAvailable":true,"x":0}"""
        val item = json.decodeFromString<ProductItemDto>(text)
        assertEquals("u", item.mediaDto.imageUrl)
        assertNull(item.fullPrice)
        assertEquals(setOf("id", "media", "isInWishlist", "name", "storeName", "actualPrice", "isAvailable"), keys(json.encodeToString(item)))
        assertThrows(MissingFieldException::class.java) { json.decodeFromString<ProductItemDto>(text.replace("\"storeName\":\"S\",", "")) }

        val v2 = json.decodeFromString<ProductV2ItemDto>(text.replace("storeName", "subtitle").replace("\"x\":0", "\"badge\":{\"text\":\"-5%\"}"))
        assertEquals("-5%", v2.badge!!.text)
        assertEquals(v2, json.decodeFromString<ProductV2ItemDto>(json.encodeToString(v2)))
        assertThrows(MissingFieldException::class.java) { json.decodeFromString<ProductV2ItemDto>(text) }

        assertEquals("""{"productAbout":"a"}""", json.encodeToString(json.decodeFromString<ContentByVariantIdDto3>("""{"productAbout":"a"}""")))
    }
}
