package standin

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * The saved-card endpoints of [StandInServer] beside its card list and card linking, over the same
 * [cards] (the cards linked per client, `{"id", "cardNumber", "paymentSystem"}`):
 * - `DELETE v5/clients/{client_id}/cards/{card_id}` : unlinks the client's card; a card the client has not -> 404.
 * - `GET v5/clients/{client_id}/cards?bankName=<bank>` : `{"cardsInfo": [...], "sbpInfo": null}`, the client's cards
 *   whose `"bankName"` is that bank (a query without a bank name is left to the server's full list).
 * - `GET alfa/attach_card` : the partner bank's card attach page (a plain page; its script calls the app's `mobile`).
 * - `PUT v5/clients/{client_id}/specials` (`{"order": {"id"}, "special": {"id", "status"}}`) : sets the status of the
 *   order's special ([specials], per client: `"<order id>/<special id>"` -> status); no special id -> 400.
 */
class StandInCards(private val cards: ConcurrentHashMap<Long, CopyOnWriteArrayList<JsonObject>>) {
    /** The specials' statuses the clients set, per client: `"<order id>/<special id>"` -> status. */
    val specials = ConcurrentHashMap<Long, ConcurrentHashMap<String, String>>()

    fun answer(method: String, path: String, query: String? = null, body: String = ""): Pair<Int, String>? {
        SPECIALS.matchEntire(path)?.takeIf { method == "PUT" }?.let { match ->
            val request = Json.parseToJsonElement(body).jsonObject
            val special = request["special"] as? JsonObject
            val id = (special?.get("id") as? JsonPrimitive)?.content
            if (special == null || id == null) return 400 to buildJsonObject { put("message", "no special id") }.toString()
            val order = ((request["order"] as? JsonObject)?.get("id") as? JsonPrimitive)?.content.orEmpty()
            specials.getOrPut(match.groupValues[1].toLong()) { ConcurrentHashMap() }["$order/$id"] =
                (special["status"] as? JsonPrimitive)?.content.orEmpty()
            return 200 to ""
        }
        if (method == "GET" && path == "alfa/attach_card") return 200 to "<html><body><button onclick=\"mobile.attachCard()\">OK</button></body></html>"
        val bank = query?.split('&')?.map { it.split('=', limit = 2) }?.firstOrNull { it[0] == "bankName" }?.getOrNull(1)
        CARDS.matchEntire(path)?.let { match ->
            if (method != "GET" || bank.isNullOrEmpty()) return null
            val linked = cards[match.groupValues[1].toLong()].orEmpty().filter { (it["bankName"] as? JsonPrimitive)?.content == bank }
            return 200 to buildJsonObject {
                put("cardsInfo", kotlinx.serialization.json.JsonArray(linked))
                put("sbpInfo", kotlinx.serialization.json.JsonNull)
            }.toString()
        }
        val match = CARD.matchEntire(path) ?: return null
        if (method != "DELETE") return null
        val linked = cards[match.groupValues[1].toLong()].orEmpty()
        val card = linked.firstOrNull { (it["id"] as? JsonPrimitive)?.content == match.groupValues[2] }
            ?: return 404 to buildJsonObject { put("message", "no card $path") }.toString()
        (linked as MutableList<JsonObject>).remove(card)
        return 200 to ""
    }

    private companion object {
        val SPECIALS = Regex("v5/clients/(\\d+)/specials")
        val CARDS = Regex("v5/clients/(\\d+)/cards")
        val CARD = Regex("v5/clients/(\\d+)/cards/([\\w-]+)")
    }
}
