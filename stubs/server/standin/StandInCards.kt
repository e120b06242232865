package standin

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The saved-card endpoints of [StandInServer] beside its card list and card linking, over the same
 * [cards] (the cards linked per client, `{"id", "cardNumber", "paymentSystem"}`):
 * - `DELETE v5/clients/{client_id}/cards/{card_id}` : unlinks the client's card; a card the client has not -> 404.
 * - `GET v5/clients/{client_id}/cards?bankName=<bank>` : `{"cardsInfo": [...], "sbpInfo": null}`, the client's cards
 *   whose `"bankName"` is that bank (a query without a bank name is left to the server's full list).
 * - `GET alfa/attach_card` : the partner bank's card attach page (a plain page; its script calls the app's `mobile`).
 */
class StandInCards(private val cards: ConcurrentHashMap<Long, CopyOnWriteArrayList<JsonObject>>) {

    fun answer(method: String, path: String, query: String? = null): Pair<Int, String>? {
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
        val CARDS = Regex("v5/clients/(\\d+)/cards")
        val CARD = Regex("v5/clients/(\\d+)/cards/([\\w-]+)")
    }
}
