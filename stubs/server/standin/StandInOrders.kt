package standin

import java.time.ZonedDateTime
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The order endpoints of [StandInServer] (the app's server is not here), answered from the orders a test
 * puts with [put]: each order is its own fields (id, name, partner, createdAt, card, sbp, options,
 * specials, documents, canPayEarly: false for an order the server won't let repay early) and its payments (id, type MAIN/FINE, number, amount, date, status), from which the
 * amounts, the overdue flags, the next payment and the schedule are computed at each request.
 * - `GET v5/clients/{client_id}/orders` : the client's orders list.
 * - `GET v5/clients/{client_id}/orders/{order_id}` : one order; an unknown one -> 404, one in [failing] -> 500.
 * - `PUT v5/clients/{client_id}/orders/{order_id}/option` : `{"optionType", "value"}` selects the order's
 *   option of that code and keeps the value in [optionValues]; an unknown option -> 404. With the order card's id
 *   as the type it pays the payment whose id is the value (it becomes paid, kept in [paid]; unknown -> 404), or with
 *   no value the whole order, each of its due payments. A paid SBP payment ([StandInSbp]) pays its payments the same way.
 * - `POST v5/clients/{client_id}/orders/{order_id}/links` : a link for each required option of the order,
 *   dated at the preselected time or else at the next payment; a preselected option of the order is bought with the
 *   card `field` (kept in [bought]; the option becomes `used`).
 * - `PUT v5/clients/{client_id}/orders/{order_id}/default_card` : `{"cardId"}` makes that card of the client's
 *   [cards] the order's card (an unknown one -> 404), `{"sbpBindingId"}` makes that SBP account the order's.
 * - `GET v5/clients/{client_id}/orders/{order_id}/documents/{document_id}` : the order's document of that id as a
 *   file (`{"file": {"documentBytes", "documentName"}}`, its text computed from the document and the order); an
 *   unknown one -> 404.
 */
class StandInOrders(private val cards: (Long) -> List<JsonObject>? = { null }) {

    private val orders = ConcurrentHashMap<Long, MutableMap<String, JsonObject>>()

    /** The values last set with the option endpoint, by order id and option code. */
    val optionValues = ConcurrentHashMap<Pair<String, String>, String>()

    /** The payments made through the option endpoint, in order: each payment's id and the card it was paid with. */
    val paid = CopyOnWriteArrayList<Pair<String, String>>()

    /** The options bought through the links endpoint, in order: each option's id and the card it was paid with. */
    val bought = CopyOnWriteArrayList<Pair<String, String>>()

    /** The ids of the orders whose details are answered with a failure. */
    val failing: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun put(clientId: Long, order: JsonObject) {
        orders.getOrPut(clientId) { ConcurrentHashMap() }[order.string("id")!!] = order
    }

    /** The answer to an order request, or null when [path] is no order endpoint. */
    fun answer(method: String, path: String, body: String): Pair<Int, String>? {
        val match = ORDERS.matchEntire(path) ?: return null
        val clientOrders = orders[match.groupValues[1].toLong()].orEmpty()
        val orderId = match.groupValues[2].ifEmpty { null }
        val endpoint = match.groupValues[3].ifEmpty { null }
        if (orderId == null) {
            return if (method == "GET") 200 to buildJsonObject {
                put("orders", JsonArray(clientOrders.values.map(::listItem)))
            }.toString() else null
        }
        val order = clientOrders[orderId] ?: return 404 to notFound("order $orderId")
        val clientId = match.groupValues[1].toLong()
        return when {
            method == "GET" && endpoint == null && orderId in failing -> 500 to "{}"
            method == "GET" && endpoint == null -> 200 to details(order).toString()
            method == "PUT" && endpoint == "option" -> selectOption(order, Json.parseToJsonElement(body).jsonObject)
            method == "POST" && endpoint == "links" -> 200 to links(order, Json.parseToJsonElement(body).jsonObject).toString()
            method == "PUT" && endpoint == "default_card" -> setDefaultCard(clientId, order, Json.parseToJsonElement(body).jsonObject)
            method == "GET" && endpoint == "documents" -> document(order, match.groupValues[4])
            else -> null
        }
    }

    /** The order's document [id] as a file: its text (the document's title, the order, its amount and payments), Base64. */
    private fun document(order: JsonObject, id: String): Pair<Int, String> {
        val document = order["documents"]?.jsonArray.orEmpty().map { it.jsonObject }.firstOrNull { it.string("id") == id }
            ?: return 404 to notFound("document $id")
        val text = (listOf(document.string("title"), "${order.string("id")} ${order.string("name")}", "total ${totalAmount(order)}") +
            payments(order).map { "${it.string("number")}: ${it.amount()} ${it.string("date")} ${it.string("status")}" }).joinToString("\n")
        return 200 to buildJsonObject {
            put("file", buildJsonObject {
                put("documentBytes", java.util.Base64.getEncoder().encodeToString(text.toByteArray()))
                put("documentName", "$id.txt")
            })
        }.toString()
    }

    private fun selectOption(order: JsonObject, request: JsonObject): Pair<Int, String> {
        val code = request.string("optionType")
        if (code != null && code == (order["card"] as? JsonObject)?.string("id")) return pay(order, code, request["value"]?.jsonPrimitive?.contentOrNull?.let(::listOf))
        val options = order["options"]?.jsonArray.orEmpty().map { it.jsonObject }
        if (options.none { it.string("code") == code }) return 404 to notFound("option $code")
        optionValues[order.string("id")!! to code!!] = request.string("value").orEmpty()
        val selected = options.map { JsonObject(it + ("isSelected" to JsonPrimitive(it.string("code") == code))) }
        val orderId = order.string("id")!!
        orders.values.forEach { byId -> byId.computeIfPresent(orderId) { _, o -> JsonObject(o + ("options" to JsonArray(selected))) } }
        return 200 to ""
    }

    private fun setDefaultCard(clientId: Long, order: JsonObject, request: JsonObject): Pair<Int, String> {
        val cardId = request.string("cardId")
        val sbpId = request.string("sbpBindingId")
        val card = cards(clientId).orEmpty().firstOrNull { it.string("id") == cardId }
        val changed = when {
            cardId != null -> JsonObject(order - "sbp" + ("card" to buildJsonObject {
                put("id", cardId)
                put("type", (card ?: return 404 to notFound("card $cardId")).string("paymentSystem"))
                put("partialCardNumber", card.string("cardNumber"))
            }))
            sbpId != null -> JsonObject(order + ("sbp" to buildJsonObject { put("bankId", sbpId) }))
            else -> return 404 to notFound("card or SBP account")
        }
        orders[clientId]!![order.string("id")!!] = changed
        return 200 to ""
    }

    /** Pays the payments [paymentIds] of order [orderId] (each due one when null) with [cardId], as the bank's SBP payment does. */
    fun pay(orderId: String, cardId: String, paymentIds: List<String>?) {
        orders.values.firstNotNullOfOrNull { it[orderId] }?.let { pay(it, cardId, paymentIds) }
    }

    private fun pay(order: JsonObject, cardId: String, paymentIds: List<String>?): Pair<Int, String> {
        val ids = payments(order).filter { if (paymentIds == null) isDue(it) else it.string("id") in paymentIds }.map { it.string("id")!! }
        if (ids.isEmpty()) return 404 to notFound("payment $paymentIds")
        ids.forEach { paid.add(it to cardId) }
        val paid = payments(order).map { if (it.string("id") in ids) JsonObject(it + ("status" to JsonPrimitive("paid"))) else it }
        val orderId = order.string("id")!!
        orders.values.forEach { byId -> byId.computeIfPresent(orderId) { _, o -> JsonObject(o + ("payments" to JsonArray(paid))) } }
        return 200 to ""
    }

    private fun links(order: JsonObject, request: JsonObject): JsonObject {
        val time = request["preselection"]?.jsonObject?.string("time")
        val date = time ?: nextPayment(order)?.string("date")
        val optionIds = order["options"]?.jsonArray.orEmpty().map { it.jsonObject.string("id") }
        request["preselection"]?.jsonObject?.string("code")?.takeIf { it in optionIds }?.let { buy(order, it, request.string("field")!!) }
        return buildJsonObject {
            put("links", buildJsonArray {
                request["additionalRequirements"]?.let { it as? JsonArray }.orEmpty()
                    .map { it.jsonObject.string("optionId") }
                    .filter { it in optionIds }
                    .forEach { add(buildJsonObject { put("optionId", it); put("date", date) }) }
            })
        }
    }

    private fun buy(order: JsonObject, optionId: String, cardId: String) {
        bought.add(optionId to cardId)
        val options = order["options"]!!.jsonArray.map { it.jsonObject }
            .map { if (it.string("id") == optionId) JsonObject(it + ("status" to JsonPrimitive("used"))) else it }
        val orderId = order.string("id")!!
        orders.values.forEach { byId -> byId.computeIfPresent(orderId) { _, o -> JsonObject(o + ("options" to JsonArray(options))) } }
    }

    private fun payments(order: JsonObject) = order["payments"]?.jsonArray.orEmpty().map { it.jsonObject }

    private fun isPaid(payment: JsonObject) = payment.string("status").equals("paid", ignoreCase = true)

    private fun isDue(payment: JsonObject) = payment.string("status").equals("scheduled", ignoreCase = true)

    private fun isOverdue(payment: JsonObject) =
        isDue(payment) && ZonedDateTime.parse(payment.string("date")).isBefore(ZonedDateTime.now())

    private fun main(order: JsonObject) = payments(order).filter { it.string("type") == "MAIN" }

    private fun nextPayment(order: JsonObject) = payments(order).filter(::isDue).minByOrNull { ZonedDateTime.parse(it.string("date")) }

    private fun totalAmount(order: JsonObject) = main(order).sumOf { it.amount() }

    private fun paidAmount(order: JsonObject) = main(order).filter(::isPaid).sumOf { it.amount() }

    private fun isActive(order: JsonObject) = payments(order).any(::isDue)

    private fun details(order: JsonObject): JsonObject {
        val next = nextPayment(order)
        val last = main(order).maxOfOrNull { it.number() }
        val paidCount = main(order).count(::isPaid)
        return buildJsonObject {
            put("order", buildJsonObject {
                listOf("id", "name", "partner", "createdAt", "card", "sbp").forEach { key -> order[key]?.let { put(key, it) } }
                put("isActive", isActive(order))
                put("totalAmount", totalAmount(order))
                put("paidAmount", paidAmount(order))
                put("remainingAmount", totalAmount(order) - paidAmount(order))
                put("isOverdue", payments(order).any(::isOverdue))
                put("progress", buildJsonArray {
                    if (main(order).isNotEmpty()) add(buildJsonObject {
                        put("title", "$paidCount/${main(order).size}")
                        put("progress", paidCount.toFloat() / main(order).size)
                    })
                })
                // An active order can be repaid early unless the test's order says it can't (the server's own rules).
                put("canPayEarly", isActive(order) && order["canPayEarly"]?.jsonPrimitive?.booleanOrNull != false)
                put("canPayFully", isActive(order))
                put("isAutoPayment", order["isAutoPayment"]?.jsonPrimitive?.booleanOrNull ?: false)
            })
            put("payments", JsonArray(payments(order).map { payment ->
                JsonObject(payment + mapOf(
                    "isOverdue" to JsonPrimitive(isOverdue(payment)),
                    "isNext" to JsonPrimitive(payment === next),
                    "isLast" to JsonPrimitive(payment.string("type") == "MAIN" && payment.number() == last),
                ))
            }))
            put("schedule", JsonArray(payments(order).filter(::isDue).map { payment ->
                buildJsonObject { put("date", payment["date"]!!); put("amount", payment.amount()) }
            }))
            listOf("options", "specials", "documents", "loyalty").forEach { key -> order[key]?.let { put(key, it) } }
        }
    }

    private fun listItem(order: JsonObject): JsonObject = buildJsonObject {
        listOf("id", "name", "partner", "createdAt").forEach { key -> order[key]?.let { put(key, it) } }
        put("isActive", isActive(order))
        put("payments", JsonArray(main(order).map { buildJsonObject { put("date", it["date"]!!) } }))
        put("totalAmount", totalAmount(order))
        put("remainingAmount", totalAmount(order) - paidAmount(order))
        nextPayment(order)?.let { put("nextPaymentAmount", it.amount()) }
        put("isOverdue", payments(order).any(::isOverdue))
        put("paymentsCount", main(order).size)
        put("paidPaymentsCount", main(order).count(::isPaid))
        put("canPayEarly", isActive(order))
        put("isArchived", !isActive(order))
    }

    private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.content

    private fun JsonObject.amount(): Double = this["amount"]!!.jsonPrimitive.double

    private fun JsonObject.number(): Int = this["number"]!!.jsonPrimitive.content.toInt()

    private fun notFound(what: String) = buildJsonObject { put("code", "not_found"); put("text", "no $what") }.toString()

    private companion object {
        val ORDERS = Regex("v5/clients/(\\d+)/orders(?:/([^/]+)(?:/(option|links|default_card|documents)(?:/([^/]+))?)?)?")
    }
}
