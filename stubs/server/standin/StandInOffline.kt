package standin

import com.sun.net.httpserver.HttpExchange
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * The QR payment endpoints of [StandInServer] (the app's server is not here):
 * - `GET v6/clients/{client_id}/qr` and `GET v5/clients/{client_id}/qr` : a new payment code of the client
 *   (`{"qr", "urls": {"webflow"}, "id"}`): its payload names the client and counts the client's codes; each code is
 *   kept in [codes] by id with its client.
 * - `GET qr/{id}` : the code's web page (its `urls.webflow`, which the web QR screen opens with the order's query):
 *   it names the code's client and order and asks the app's script bridge `mobile` for the access token.
 * - `PUT v5/clients/{client_id}` with `{"attribute": {"name", "value"}}` : sets one attribute of the client (the QR
 *   screen's anti-fraud sessions, `dradadex_session_id` / `juicy_session_id`), kept in [attributes].
 * - `GET v5/orders/offline` : the offline order of the client whose token the request carries, once (the next poll
 *   after a store's cashier took one of the client's codes, [checkout]; without its id while the checkout gave none),
 *   and the seconds to wait before asking again
 *   (`{"requestInterval", "order": {"orderId", "statusCode"}}`).
 */
class StandInOffline(private val baseUrl: () -> String, private val clientOf: (HttpExchange) -> Long?) {

    /** The client of each code given, by the code's id. */
    val codes = ConcurrentHashMap<String, Long>()

    private val counts = ConcurrentHashMap<Long, AtomicInteger>()

    /** The order paid with a code at a store's checkout and not yet told to its client ("" for no id), by the client. */
    private val orders = ConcurrentHashMap<Long, String>()

    /**
     * A store's cashier takes the code [codeId] for the order [orderId] (null: the checkout gives no order id): it is
     * paid, and its client is told by the next poll.
     */
    fun checkout(codeId: String, orderId: String?) {
        orders[codes.getValue(codeId)] = orderId.orEmpty()
    }

    /** The attributes set for each client, by name. */
    val attributes = ConcurrentHashMap<Long, MutableMap<String, String>>()

    /** A client's attribute; null for any other request (the profile's changes to the same path). */
    fun attribute(method: String, path: String, body: String): Pair<Int, String>? {
        val match = CLIENT.matchEntire(path)?.takeIf { method == "PUT" } ?: return null
        val attribute = runCatching { Json.parseToJsonElement(body).jsonObject["attribute"]?.jsonObject }.getOrNull() ?: return null
        val name = attribute.getValue("name").jsonPrimitive.content
        attributes.getOrPut(match.groupValues[1].toLong()) { ConcurrentHashMap() }[name] = attribute.getValue("value").jsonPrimitive.content
        return 200 to ""
    }

    fun answer(exchange: HttpExchange, path: String): Pair<Int, String>? {
        PAGE.matchEntire(path)?.let { page ->
            val clientId = codes[page.groupValues[1]] ?: return 404 to "{}"
            val orderId = exchange.requestURI.query.orEmpty().split('&').firstOrNull { it.startsWith("orderId=") }?.substringAfter('=')
            exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            return 200 to "<html><body><p>Client $clientId, order $orderId</p>" +
                "<script>mobile.getAccessToken('accessToken')</script></body></html>"
        }
        val method = exchange.requestMethod
        if (path == "v5/orders/offline" && method == "GET") {
            val clientId = clientOf(exchange) ?: return 401 to "{}"
            return 200 to buildJsonObject {
                put("requestInterval", 1)
                orders.remove(clientId)?.let {
                    putJsonObject("order") { if (it.isNotEmpty()) put("orderId", it); put("statusCode", "PAYMENT_SUCCEEDED") }
                }
            }.toString()
        }
        val match = QR.matchEntire(path) ?: return null
        if (method != "GET") return 405 to "{}"
        val clientId = match.groupValues[1].toLong()
        val number = counts.getOrPut(clientId) { AtomicInteger() }.incrementAndGet()
        val id = UUID.randomUUID().toString()
        codes[id] = clientId
        return 200 to buildJsonObject {
            put("qr", "VLV-$clientId-$number")
            putJsonObject("urls") { put("webflow", "${baseUrl()}qr/$id") }
            put("id", id)
        }.toString()
    }

    private companion object {
        val CLIENT = Regex("v5/clients/(\\d+)")
        val QR = Regex("v[56]/clients/(\\d+)/qr")
        val PAGE = Regex("qr/([0-9a-f-]+)")
    }
}
