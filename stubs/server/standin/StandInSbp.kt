package standin

import com.sun.net.httpserver.HttpExchange
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The SBP payment endpoints of [StandInServer] (the app's server and the SBP bank list are not here); each opened
 * payment is kept in [payments] with the request that opened it:
 * - `POST v5/clients/{client_id}/orders/{order_id}/early_repayment_sbp` : `{"paymentId", "bindingId"}` opens an SBP
 *   payment of the client's order -> `{"earlyRepaymentId", "redirectUrl"}`; an unknown order (of [orders]) -> 404.
 * - `POST v5/clients/orders/{order_id}/payment_option_sbp` : `{"bindingId", "payment": [{"id"}], "option": {"id",
 *   "newPaymentDate"}, "special": {"id"}}` opens an SBP payment of the order's option -> `{"paymentId",
 *   "redirectUrl"}`; no option id -> 400.
 * - `GET sbp/banks/{payment}` : the bank list page of an opened payment (an HTML page, one link per bank to the bank's
 *   app, `bank<n>://sbp/pay/{payment}`); an unknown payment -> 404.
 * - `GET v5/clients/{client_id}/orders/{order_id}/payment_sbp/{payment_id}/status` : `{"payment": {"id", "statusName",
 *   "statusCode"}}`, `created` until the bank has answered ([pay], the bank's side, which the test plays); a payment
 *   of another order or an unknown one -> 404.
 */
class StandInSbp(private val server: StandInServer) {

    /** The opened SBP payments by id: the order, and the request that opened it. */
    val payments = ConcurrentHashMap<String, Pair<String, JsonObject>>()

    /** The bank's answer to each payment (`paid`, `rejected` ...), by payment id. */
    private val statuses = ConcurrentHashMap<String, String>()

    /** The bank answers payment [id] with [status]; paid, the payments its request covers become paid on the order. */
    fun pay(id: String, status: String = "paid") {
        statuses[id] = status
        val (orderId, request) = payments[id]?.takeIf { status == "paid" } ?: return
        // An option's payment covers the payments it lists; an early repayment its payment, or each due one.
        val covered = if ("option" in request) (request["payment"] as? JsonArray).orEmpty().map { it.jsonObject.getValue("id").jsonPrimitive.content }
        else (request["paymentId"] as? JsonPrimitive)?.contentOrNull?.let(::listOf)
        server.orders.pay(orderId, "sbp", covered)
    }

    fun answer(exchange: HttpExchange, path: String, body: String): Pair<Int, String>? {
        val method = exchange.requestMethod
        EARLY.matchEntire(path)?.takeIf { method == "POST" }?.let { match ->
            val (clientId, orderId) = match.destructured
            val (code, reply) = server.orders.answer("GET", "v5/clients/$clientId/orders/$orderId", "")!!
            if (code != 200) return code to reply
            val id = open(orderId, Json.parseToJsonElement(body).jsonObject)
            return 200 to buildJsonObject { put("earlyRepaymentId", id); put("redirectUrl", page(id)) }.toString()
        }
        OPTION.matchEntire(path)?.takeIf { method == "POST" }?.let { match ->
            val request = Json.parseToJsonElement(body).jsonObject
            require(request["option"]?.jsonObject?.get("id")?.let { (it as? JsonPrimitive)?.content }?.isNotEmpty() == true) { "no option" }
            val id = open(match.groupValues[1], request)
            return 200 to buildJsonObject { put("paymentId", id); put("redirectUrl", page(id)) }.toString()
        }
        STATUS.matchEntire(path)?.takeIf { method == "GET" }?.let { match ->
            val (_, orderId, id) = match.destructured
            if (payments[id]?.first != orderId) return 404 to "{\"code\":\"not_found\",\"text\":\"no payment $id\"}"
            val status = statuses[id] ?: "created"
            return 200 to buildJsonObject {
                put("payment", buildJsonObject { put("id", id); put("statusName", status); put("statusCode", status.uppercase()) })
            }.toString()
        }
        val bankList = PAGE.matchEntire(path)?.takeIf { method == "GET" } ?: return null
        val id = bankList.groupValues[1]
        if (payments[id] == null) return 404 to "{\"code\":\"not_found\",\"text\":\"no payment $id\"}"
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        return 200 to BANKS.withIndex().joinToString("", "<html><body><h1>Выберите банк</h1>", "</body></html>") { (n, bank) ->
            "<p><a href=\"bank${n + 1}://sbp/pay/$id\">$bank</a></p>"
        }
    }

    private fun open(orderId: String, request: JsonObject): String =
        UUID.randomUUID().toString().also { payments[it] = orderId to request }

    private fun page(id: String) = "${server.url}sbp/banks/$id"

    private companion object {
        val EARLY = Regex("v5/clients/(\\d+)/orders/([^/]+)/early_repayment_sbp")
        val OPTION = Regex("v5/clients/orders/([^/]+)/payment_option_sbp")
        val PAGE = Regex("sbp/banks/([^/]+)")
        val STATUS = Regex("v5/clients/(\\d+)/orders/([^/]+)/payment_sbp/([^/]+)/status")
        val BANKS = listOf("Банк один", "Банк два", "Банк три")
    }
}
