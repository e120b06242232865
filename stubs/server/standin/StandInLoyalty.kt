package standin

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The loyalty endpoints of [StandInServer], answered from the orders of [orders] (StandInOrders):
 * - `GET v5/clients/{client_id}/loyalty_option_promo?bannerLoyalty=&order={order_id}` : the order's options that
 *   loyalty points can pay (codes `shift`, `change_date`, `split` among the order's `options`) as
 *   `{"showPromoLoyalty", "order": {"id", "cardId", "isFirstOrderLoyalty"}, "options": [the order's options],
 *   "payment": {"id", "paymentDate"}}`; `showPromoLoyalty` is whether there is one; `isFirstOrderLoyalty` whether the
 *   order has no `loyalty` yet; `payment` its next payment (none: left out). An unknown order -> 404.
 * - `GET loyalty/alfa`, `GET loyalty/landing` : the loyalty flow's partner-bank page (its script calls the app's
 *   `mobile.attachCard()`) and the loyalty landing page, plain pages.
 * - `POST v5/clients/{client_id}/orders/{order_id}/available_option_loyalty` : which requested options points pay and
 *   the price split ([available]).
 * - `GET v5/clients/{client_id}/loyalty_client_info` : `{"loyalty"}` of the client's data as last put ([client]);
 *   no loyalty there -> `{}`; an unknown client -> 404. The balance is less the points spent ([spent]).
 * - `POST v5/clients/{client_id}/orders/{order_id}/payment_option_loyalty` : buys an option of the order with points
 *   ([pay]).
 */
class StandInLoyalty(private val orders: StandInOrders, private val client: (Long) -> String?) {

    /** The points spent on options, by client id. */
    val spent = ConcurrentHashMap<String, Int>()

    fun answer(method: String, path: String, query: String?, body: String): Pair<Int, String>? {
        AVAILABLE.matchEntire(path)?.takeIf { method == "POST" }?.let { return available(it.groupValues[1], it.groupValues[2], body) }
        PAY.matchEntire(path)?.takeIf { method == "POST" }?.let { return pay(it.groupValues[1], it.groupValues[2], body) }
        if (method == "GET" && path == "loyalty/alfa") return 200 to "<html><body><button onclick=\"mobile.attachCard()\">OK</button></body></html>"
        if (method == "GET" && path == "loyalty/landing") return 200 to "<html><body>Баллы лояльности</body></html>"
        INFO.matchEntire(path)?.takeIf { method == "GET" }?.let { info ->
            val data = client(info.groupValues[1].toLong()) ?: return 404 to "{}"
            return 200 to buildJsonObject {
                (Json.parseToJsonElement(data).jsonObject["loyalty"] as? JsonObject)?.let { loyalty ->
                    put("loyalty", JsonObject(loyalty + ("balance" to JsonPrimitive(balance(info.groupValues[1], loyalty)))))
                }
            }.toString()
        }
        val match = PROMO.matchEntire(path) ?: return null
        if (method != "GET") return null
        val orderId = query.orEmpty().split('&').map { it.split('=', limit = 2) }
            .firstOrNull { it[0] == "order" }?.getOrNull(1)?.let { java.net.URLDecoder.decode(it, "UTF-8") }
            ?: throw IllegalArgumentException("no order")
        val (code, details) = orders.answer("GET", "v5/clients/${match.groupValues[1]}/orders/$orderId", "")!!
        if (code != 200) return code to details
        val order = Json.parseToJsonElement(details).jsonObject
        val summary = order["order"]!!.jsonObject
        val options = order["options"]?.jsonArray.orEmpty().map { it.jsonObject }
            .filter { it["code"]?.jsonPrimitive?.content?.lowercase() in LOYALTY_CODES }
        val unpaid = order["payments"]?.jsonArray.orEmpty().map { it.jsonObject }
            .firstOrNull { it["isNext"]?.jsonPrimitive?.content == "true" }
        return 200 to buildJsonObject {
            put("showPromoLoyalty", options.isNotEmpty())
            put("order", buildJsonObject {
                put("id", orderId)
                put("cardId", (summary["card"] as? JsonObject)?.get("id")?.jsonPrimitive?.content.orEmpty())
                put("isFirstOrderLoyalty", order["loyalty"] == null)
            })
            put("options", JsonArray(options))
            unpaid?.let { put("payment", buildJsonObject { put("id", it["id"]!!); put("paymentDate", it["date"]!!) }) }
        }.toString()
    }

    /**
     * Which of the requested options (`{"option": [{"id", "price"}]}`) the client's points pay, and how: an option of the
     * order with a loyalty code is paid by points up to the client's `loyalty.balance` (whole points), the rest by
     * money; options the order lacks are left out. No loyalty in the client's data -> 422, a blocked one -> 423.
     */
    private fun available(clientId: String, orderId: String, body: String) = withLoyalty(clientId, orderId) { order, loyalty ->
        val balance = balance(clientId, loyalty)
        val codes = order["options"]?.jsonArray.orEmpty()
            .associate { it.jsonObject["id"]?.jsonPrimitive?.content to it.jsonObject["code"]?.jsonPrimitive?.content }
        val requested = Json.parseToJsonElement(body).jsonObject["option"]!!.jsonArray.map { it.jsonObject }
        200 to buildJsonObject {
            put("option", JsonArray(requested.filter { it["id"]!!.jsonPrimitive.content in codes }.map { option ->
                val price = option["price"]!!.jsonPrimitive.content.toDouble()
                val points = if (codes[option["id"]!!.jsonPrimitive.content]?.lowercase() in LOYALTY_CODES) minOf(balance, price.toInt()) else 0
                buildJsonObject {
                    put("id", option["id"]!!)
                    put("isPaymentOptionLoyaltyPoints", points > 0)
                    put("priceTotal", price)
                    put("priceMoney", price - points)
                    put("pricePoint", points)
                }
            }))
        }.toString()
    }

    /**
     * Buys the requested option (`{"cardId", "payments", "option": {"id", "newPaymentDate"}}`) with the client's points:
     * the option's `amount` is debited up to the balance; the requested payments (or else the order's next one) come
     * back dated at the new date. An option the order lacks or that points don't pay -> 404; no loyalty -> 422,
     * blocked -> 423.
     */
    private fun pay(clientId: String, orderId: String, body: String) = withLoyalty(clientId, orderId) { order, loyalty ->
        val request = Json.parseToJsonElement(body).jsonObject
        val requested = request["option"]!!.jsonObject
        val option = order["options"]?.jsonArray.orEmpty().map { it.jsonObject }
            .firstOrNull { it["id"]?.jsonPrimitive?.content == requested["id"]!!.jsonPrimitive.content }
            ?.takeIf { it["code"]?.jsonPrimitive?.content?.lowercase() in LOYALTY_CODES } ?: return@withLoyalty 404 to "{}"
        val points = minOf(balance(clientId, loyalty), option["amount"]?.jsonPrimitive?.content?.toDouble()?.toInt() ?: 0)
        spent.merge(clientId, points, Int::plus)
        val ids = (request["payments"] as? JsonArray)?.map { it.jsonObject["id"]!!.jsonPrimitive.content }
        val payments = order["payments"]!!.jsonArray.map { it.jsonObject }
            .filter { if (ids != null) it["id"]!!.jsonPrimitive.content in ids else it["isNext"]?.jsonPrimitive?.content == "true" }
        200 to buildJsonObject {
            put("payments", JsonArray(payments.map { payment ->
                buildJsonObject {
                    put("id", payment["id"]!!)
                    put("paymentDate", requested["newPaymentDate"]?.takeIf { it is JsonPrimitive && it.isString } ?: payment["date"]!!)
                    put("paymentSum", payment["amount"]!!)
                }
            }))
        }.toString()
    }

    /** [answer] of the order's details and the client's loyalty; an unknown order -> 404, no loyalty -> 422, blocked -> 423. */
    private fun withLoyalty(clientId: String, orderId: String, answer: (JsonObject, JsonObject) -> Pair<Int, String>): Pair<Int, String> {
        val (code, details) = orders.answer("GET", "v5/clients/$clientId/orders/$orderId", "")!!
        if (code != 200) return code to details
        val loyalty = client(clientId.toLong())?.let { Json.parseToJsonElement(it).jsonObject["loyalty"] as? JsonObject }
            ?: return 422 to "{}"
        if (loyalty["isBlocked"]?.jsonPrimitive?.content == "true") return 423 to "{}"
        return answer(Json.parseToJsonElement(details).jsonObject, loyalty)
    }

    /** The client's points as last put, less those spent. */
    private fun balance(clientId: String, loyalty: JsonObject) =
        (loyalty["balance"]?.jsonPrimitive?.content?.toInt() ?: 0) - (spent[clientId] ?: 0)

    private companion object {
        val PAY = Regex("v5/clients/(\\d+)/orders/([^/]+)/payment_option_loyalty")
        val AVAILABLE = Regex("v5/clients/(\\d+)/orders/([^/]+)/available_option_loyalty")
        val PROMO = Regex("v5/clients/(\\d+)/loyalty_option_promo")
        val INFO = Regex("v5/clients/(\\d+)/loyalty_client_info")
        val LOYALTY_CODES = setOf("shift", "change_date", "split")
    }
}
