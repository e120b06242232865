package standin

import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The online checkout's endpoints of [StandInServer] (the checkout API, `ws/v5`), answered from the checkouts a test
 * puts ([putCheckout]) under the order's guid; an unknown guid -> 404:
 * - `POST ws/v5/client_data` : `{"order": {"redirectGuid"}}` -> the checkout's client (`firstName`, `lastName`, ...).
 * - `POST ws/v5/clients` : `{"order": {"redirectGuid"}, "clientInfo", "pixel"}` -> `{"clientInfo": {"id"}}`, a new
 *   client id of that checkout.
 * - `POST ws/v5/payment_schedule_all` : `{"order": {"redirectGuid"}}` -> the order (`order`, `partner`), its schedule
 *   of [Checkout.parts] equal `MAIN` payments (the last takes the rounding) and one split option for each number of
 *   parts of [Checkout.splits] (the first chosen), priced at one part; the promo code applied lowers the amount by its
 *   discount ([Checkout.promocodes]), and the order takes a code when the checkout has any.
 * - `POST ws/v5/order/{guid}/promocode` : `{"clientId", "promocodeName"}` of the checkout's client -> the code applied
 *   ([promocode]); a code the checkout lacks -> 404 `not_found`, another client -> 403.
 * - `GET ws/v5/order/{guid}/promocode` : `{"promocodeId"}` of the code applied, none -> 404.
 * - `GET ws/v5/order/{guid}/payment_methods` : `{"bnpl", "fullPayment"}`, each with the card method; by instalments
 *   is chosen.
 * - `GET ws/v5/client_data/{client id}/cards` : the checkout client's saved card numbers as card DTOs.
 * The payment of a checkout (the paths of the card payments are the app's choice):
 * - `POST ws/v5/orders/scoring` : `{"order", "strategy"}` -> the risk check passed (`scoring.redirectUrl`, a
 *   `site_scoring_success` address).
 * - `POST ws/v5/payment_schedule` : `{"order": {"redirectGuid", "isFullPayment"}, "option"}` -> the options chosen are
 *   kept ([Payment.options] of the next payment).
 * - `POST ws/v5/order/{guid}/bnpl_payment` : `{"cardInfo"}` (a saved card by `cardFullGuid`, or a number, validity,
 *   holder and `cvc`) -> `{"url3ds"}`, the bank's page of a new payment; a card of [Checkout.refused], a saved card the
 *   client lacks or a typed one that is no card number (not 16-19 digits) -> `{"rejectionReasonText"}`.
 * - `POST ws/v5/full_payment_order` : `{"order", "paymentInfo": {"cardInfo"}}` -> `{"redirectUrl", "paymentId"}`, the same.
 * - `POST ws/v5/register_payment` : `{"order": {"redirectGuid", "paymentSource"}}` -> `{"redirect_url", "paymentId"}`,
 *   the bank's page of a new payment by that source.
 * - `GET bank/acquiring/{payment}` : the bank's page (a form: confirm or cancel); `POST` it (`action=confirm|cancel`):
 *   the payment becomes `PAID` or `REJECTED` and the page goes (302) to `/site_payment_success` or `/site_payment_fail`.
 * - `GET ws/v5/payment_sbp/{payment}/status`, `GET ws/v5/bank_pay/{payment}/status` : `{"payment": {"statusCode"},
 *   "order": {"retryOrderPayment"}}`, `NEW` until its page is passed; an unknown payment -> 404.
 */
class StandInPayment(private val base: () -> String) {

    class Checkout(
        val amount: Double, val splits: List<Int>, val shop: String, val client: JsonObject, val cards: List<String> = emptyList(),
        val promocodes: Map<String, Double> = emptyMap(), val methods: List<String> = listOf("card"),
        val refused: Set<String> = emptySet(),
    ) {
        val parts get() = splits.first()
    }

    /** A payment of order [guid]: its card number or other [source], the [options] chosen before it, its [status]. */
    data class Payment(val guid: String, val source: String, val card: String?, val options: List<Long>, @Volatile var status: String = "NEW")

    private val ids = AtomicLong(1)
    private val payments = ConcurrentHashMap<Long, Payment>()
    private val chosen = ConcurrentHashMap<String, List<Long>>()

    /** The payments of order [guid], in the order they were made. */
    fun payments(guid: String): List<Payment> = payments.entries.sortedBy { it.key }.map { it.value }.filter { it.guid == guid }

    /** The bank's page: its form, or the form posted, which ends the payment and goes to the app's success or failure address. */
    fun page(exchange: HttpExchange, path: String, body: String): Pair<Int, String>? {
        val id = PAGE.matchEntire(path)?.groupValues?.get(1)?.toLong() ?: return null
        val payment = payments[id] ?: return 404 to error("not_found", "no payment $id")
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        if (exchange.requestMethod == "GET") {
            return 200 to "<html><body><form method=\"post\"><button name=\"action\" value=\"confirm\">OK</button>" +
                "<button name=\"action\" value=\"cancel\">Cancel</button></form></body></html>"
        }
        val confirmed = body == "action=confirm"
        payment.status = if (confirmed) "PAID" else "REJECTED"
        exchange.responseHeaders.add("Location", base() + if (confirmed) "site_payment_success" else "site_payment_fail")
        return 302 to ""
    }

    /** A promo code applied to an order, under its [id], by client [clientId]. */
    data class Promocode(val id: String, val code: String, val clientId: Long)

    private val checkouts = ConcurrentHashMap<String, Checkout>()
    private val clients = ConcurrentHashMap<String, String>()
    private val promocodes = ConcurrentHashMap<String, Promocode>()

    /** The promo code applied to the order [guid]. */
    fun promocode(guid: String): Promocode? = promocodes[guid]

    fun putCheckout(guid: String, checkout: Checkout) {
        checkouts[guid] = checkout
    }

    fun answer(method: String, path: String, body: String): Pair<Int, String>? {
        STATUS.matchEntire(path)?.let { match ->
            val payment = payments[match.groupValues[2].toLong()] ?: return 404 to error("not_found", "no payment $path")
            return 200 to buildJsonObject {
                put("payment", buildJsonObject { put("statusCode", payment.status) })
                put("order", buildJsonObject { put("retryOrderPayment", payment.status == "REJECTED") })
            }.toString()
        }
        val guid = when {
            method == "POST" && path in BY_BODY -> Json.parseToJsonElement(body).jsonObject["order"]?.jsonObject
                ?.get("redirectGuid")?.jsonPrimitive?.content ?: throw IllegalArgumentException("no order")
            method == "POST" && BNPL.matches(path) -> BNPL.matchEntire(path)!!.groupValues[1]
            method == "GET" && CARDS.matches(path) -> CARDS.matchEntire(path)!!.groupValues[1].let { clients[it] ?: it }
            method in setOf("GET", "POST") -> (METHODS.matchEntire(path) ?: PROMOCODE.matchEntire(path))?.groupValues?.get(1) ?: return null
            else -> return null
        }
        val checkout = checkouts[guid] ?: return 404 to error("not_found", "no order $guid")
        return 200 to when {
            path == "ws/v5/client_data" -> checkout.client.toString()
            path == "ws/v5/clients" -> synchronized(clients) {
                val id = "${100 + clients.size}".also { clients[it] = guid }
                buildJsonObject { put("clientInfo", buildJsonObject { put("id", id) }) }.toString()
            }
            path == "ws/v5/payment_schedule_all" -> order(guid, checkout)
            path == "ws/v5/orders/scoring" -> buildJsonObject {
                put("scoring", buildJsonObject { put("redirectUrl", base() + "site_scoring_success") })
            }.toString()
            path == "ws/v5/payment_schedule" -> {
                chosen[guid] = (Json.parseToJsonElement(body).jsonObject["option"] as? JsonArray).orEmpty()
                    .filter { it.jsonObject["isChosen"]?.jsonPrimitive?.content == "true" }
                    .map { it.jsonObject.getValue("id").jsonPrimitive.content.toLong() }
                ""
            }
            BNPL.matches(path) -> pay(guid, checkout, Json.parseToJsonElement(body).jsonObject.getValue("cardInfo").jsonObject)
                .let { (url, _, refusal) -> buildJsonObject { put("url3ds", url); put("rejectionReasonText", refusal) }.toString() }
            path == "ws/v5/full_payment_order" -> pay(
                guid, checkout,
                Json.parseToJsonElement(body).jsonObject.getValue("paymentInfo").jsonObject.getValue("cardInfo").jsonObject,
            ).let { (url, id, refusal) ->
                buildJsonObject { put("redirectUrl", url); put("paymentId", id); put("rejectionReasonText", refusal) }.toString()
            }
            path == "ws/v5/register_payment" -> {
                val source = Json.parseToJsonElement(body).jsonObject.getValue("order").jsonObject.getValue("paymentSource").jsonPrimitive.content
                if (source !in checkout.methods) return 422 to error("unavailable", "no method $source")
                val id = newPayment(Payment(guid, source, null, chosen[guid].orEmpty()))
                buildJsonObject { put("redirect_url", "${base()}bank/acquiring/$id"); put("paymentId", id) }.toString()
            }
            PROMOCODE.matches(path) && method == "GET" ->
                promocodes[guid]?.let { buildJsonObject { put("promocodeId", it.id) }.toString() }
                    ?: return 404 to error("not_found", "no promocode")
            PROMOCODE.matches(path) -> {
                val request = Json.parseToJsonElement(body).jsonObject
                val clientId = request.getValue("clientId").jsonPrimitive.content.toLong()
                val code = request.getValue("promocodeName").jsonPrimitive.content
                if (clients["$clientId"] != guid) return 403 to error("forbidden", "client $clientId")
                if (code !in checkout.promocodes) return 404 to error("not_found", "no promocode $code")
                promocodes[guid] = Promocode("promo-${code.hashCode().toLong() and 0xffff}", code, clientId)
                ""
            }
            METHODS.matches(path) -> buildJsonObject {
                val methods = JsonArray(checkout.methods.mapIndexed { i, code ->
                    buildJsonObject { put("code", code); put("order", i + 1); put("isChosen", i == 0) }
                })
                put("bnpl", buildJsonObject { put("isChosen", true); put("isRecurrentAllowed", true); put("paymentMethods", methods) })
                put("fullPayment", buildJsonObject { put("isChosen", false); put("paymentMethods", methods) })
            }.toString()
            else -> JsonArray(checkout.cards.map { number ->
                buildJsonObject {
                    put("cardNumber", number); put("validityPeriodMm", null as String?); put("validityPeriodYy", null as String?)
                    put("cardHolderName", null as String?); put("cvc", ""); put("cardFullGuid", "card-$number")
                }
            }).toString()
        }
    }

    /** A card payment of the order: the bank's page and the payment's id, or the refusal. */
    private fun pay(guid: String, checkout: Checkout, card: JsonObject): Triple<String?, Long?, String?> {
        val saved = card["cardFullGuid"]?.jsonPrimitive?.takeUnless { it is kotlinx.serialization.json.JsonNull }?.content
        val number = if (saved != null) checkout.cards.firstOrNull { "card-$it" == saved } else card["cardNumber"]?.jsonPrimitive?.content
        val refusal = when {
            number == null || !Regex("\\d{16,19}").matches(number) -> "Карта не найдена"
            number in checkout.refused -> "Банк отклонил карту"
            !Regex("\\d{3}").matches(card.getValue("cvc").jsonPrimitive.content) -> "Неверный CVV"
            else -> null
        }
        if (refusal != null) return Triple(null, null, refusal)
        val id = newPayment(Payment(guid, "card", number, chosen[guid].orEmpty()))
        return Triple("${base()}bank/acquiring/$id", id, null)
    }

    private fun newPayment(payment: Payment) = ids.getAndIncrement().also { payments[it] = payment }

    private fun order(guid: String, checkout: Checkout): String {
        val amount = checkout.amount - (promocodes[guid]?.let { checkout.promocodes.getValue(it.code) } ?: 0.0)
        val part = part(amount, checkout.parts)
        val payments = (1..checkout.parts).map { n ->
            buildJsonObject {
                put("paymentNumber", n)
                put("paymentType", "MAIN")
                put("paymentSum", if (n < checkout.parts) part else amount - part * (checkout.parts - 1))
            }
        }
        return buildJsonObject {
            put("order", buildJsonObject {
                put("id", guid.hashCode().toLong() and 0xffffff); put("sourceId", guid); put("amount", amount)
                put("amountWithoutDiscount", checkout.amount); put("createdDate", java.time.Instant.now().toString())
                put("isPromocodeAvailable", checkout.promocodes.isNotEmpty()); put("isSbpPaymentAvailable", false); put("isSbpPaymentPriority", false)
            })
            put("partner", buildJsonObject { put("id", checkout.shop); put("partnerName", checkout.shop); put("partnerLogoUrl", "") })
            put("paymentSchedule", JsonArray(payments))
            put("options", JsonArray(checkout.splits.mapIndexed { i, parts ->
                buildJsonObject {
                    put("id", i + 1); put("code", "split"); put("name", "$parts"); put("price", part(amount, parts))
                    put("isChosen", i == 0); put("isApplied", i == 0); put("periodNumbers", parts)
                }
            }))
            put("specials", JsonArray(emptyList()))
            put("isShowedFlocktory", false)
            put("canPay", true)
        }.toString()
    }

    private fun part(amount: Double, parts: Int) = Math.round(amount * 100 / parts) / 100.0

    private fun error(code: String, text: String) = buildJsonObject { put("code", code); put("text", text) }.toString()

    private companion object {
        val BY_BODY = setOf(
            "ws/v5/client_data", "ws/v5/clients", "ws/v5/payment_schedule_all", "ws/v5/orders/scoring", "ws/v5/payment_schedule",
            "ws/v5/full_payment_order", "ws/v5/register_payment",
        )
        val BNPL = Regex("ws/v5/order/([^/]+)/bnpl_payment")
        val PAGE = Regex("bank/acquiring/(\\d+)")
        val STATUS = Regex("ws/v5/(payment_sbp|bank_pay)/(\\d+)/status")
        val METHODS = Regex("ws/v5/order/([^/]+)/payment_methods")
        val CARDS = Regex("ws/v5/client_data/([^/]+)/cards")
        val PROMOCODE = Regex("ws/v5/order/([^/]+)/promocode")
    }
}
