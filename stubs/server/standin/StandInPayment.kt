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
 * - `POST ws/v5/payment_schedule_all` : `{"order": {"redirectGuid"}}` -> the order (`order`, `partner`), its schedule
 *   of [Checkout.parts] equal `MAIN` payments (the last takes the rounding) and one split option for each number of
 *   parts of [Checkout.splits] (the first chosen), priced at one part.
 * - `GET ws/v5/order/{guid}/payment_methods` : `{"bnpl", "fullPayment"}`, each with the card method; by instalments
 *   is chosen.
 * - `GET ws/v5/client_data/{guid}/cards` : the checkout client's saved card numbers as card DTOs.
 */
class StandInPayment {

    class Checkout(
        val amount: Double, val splits: List<Int>, val shop: String, val client: JsonObject, val cards: List<String> = emptyList(),
    ) {
        val parts get() = splits.first()
    }

    private val checkouts = ConcurrentHashMap<String, Checkout>()

    fun putCheckout(guid: String, checkout: Checkout) {
        checkouts[guid] = checkout
    }

    fun answer(method: String, path: String, body: String): Pair<Int, String>? {
        val guid = when {
            method == "POST" && path in BY_BODY -> Json.parseToJsonElement(body).jsonObject["order"]?.jsonObject
                ?.get("redirectGuid")?.jsonPrimitive?.content ?: throw IllegalArgumentException("no order")
            method == "GET" -> (METHODS.matchEntire(path) ?: CARDS.matchEntire(path))?.groupValues?.get(1) ?: return null
            else -> return null
        }
        val checkout = checkouts[guid] ?: return 404 to "{\"code\":\"not_found\",\"text\":\"no order $guid\"}"
        return 200 to when {
            path == "ws/v5/client_data" -> checkout.client.toString()
            path == "ws/v5/payment_schedule_all" -> order(guid, checkout)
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
        val part = part(checkout.amount, checkout.parts)
        val payments = (1..checkout.parts).map { n ->
            buildJsonObject {
                put("paymentNumber", n)
                put("paymentType", "MAIN")
                put("paymentSum", if (n < checkout.parts) part else checkout.amount - part * (checkout.parts - 1))
            }
        }
        return buildJsonObject {
            put("order", buildJsonObject {
                put("id", guid.hashCode().toLong() and 0xffffff); put("sourceId", guid); put("amount", checkout.amount)
                put("amountWithoutDiscount", checkout.amount); put("createdDate", java.time.Instant.now().toString())
                put("isPromocodeAvailable", false); put("isSbpPaymentAvailable", false); put("isSbpPaymentPriority", false)
            })
            put("partner", buildJsonObject { put("id", checkout.shop); put("partnerName", checkout.shop); put("partnerLogoUrl", "") })
            put("paymentSchedule", JsonArray(payments))
            put("options", JsonArray(checkout.splits.mapIndexed { i, parts ->
                buildJsonObject {
                    put("id", i + 1); put("code", "split"); put("name", "$parts"); put("price", part(checkout.amount, parts))
                    put("isChosen", i == 0); put("isApplied", i == 0); put("periodNumbers", parts)
                }
            }))
            put("specials", JsonArray(emptyList()))
            put("isShowedFlocktory", false)
            put("canPay", true)
        }.toString()
    }

    private fun part(amount: Double, parts: Int) = Math.round(amount * 100 / parts) / 100.0

    private companion object {
        val BY_BODY = setOf("ws/v5/client_data", "ws/v5/payment_schedule_all")
        val METHODS = Regex("ws/v5/order/([^/]+)/payment_methods")
        val CARDS = Regex("ws/v5/client_data/([^/]+)/cards")
        val CARD = JsonArray(listOf(buildJsonObject { put("code", "card"); put("order", 1); put("isChosen", true) }))
    }
}
