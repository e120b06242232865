package standin

import java.util.concurrent.ConcurrentHashMap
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
 */
class StandInPayment {

    class Checkout(
        val amount: Double, val splits: List<Int>, val shop: String, val client: JsonObject, val cards: List<String> = emptyList(),
        val promocodes: Map<String, Double> = emptyMap(),
    ) {
        val parts get() = splits.first()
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
        val guid = when {
            method == "POST" && path in BY_BODY -> Json.parseToJsonElement(body).jsonObject["order"]?.jsonObject
                ?.get("redirectGuid")?.jsonPrimitive?.content ?: throw IllegalArgumentException("no order")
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
                put("bnpl", buildJsonObject { put("isChosen", true); put("isRecurrentAllowed", true); put("paymentMethods", CARD) })
                put("fullPayment", buildJsonObject { put("isChosen", false); put("paymentMethods", CARD) })
            }.toString()
            else -> JsonArray(checkout.cards.map { number ->
                buildJsonObject {
                    put("cardNumber", number); put("validityPeriodMm", null as String?); put("validityPeriodYy", null as String?)
                    put("cardHolderName", null as String?); put("cvc", ""); put("cardFullGuid", "card-$number")
                }
            }).toString()
        }
    }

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
        val BY_BODY = setOf("ws/v5/client_data", "ws/v5/clients", "ws/v5/payment_schedule_all")
        val METHODS = Regex("ws/v5/order/([^/]+)/payment_methods")
        val CARDS = Regex("ws/v5/client_data/([^/]+)/cards")
        val PROMOCODE = Regex("ws/v5/order/([^/]+)/promocode")
        val CARD = JsonArray(listOf(buildJsonObject { put("code", "card"); put("order", 1); put("isChosen", true) }))
    }
}
