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
 */
class StandInCards(private val cards: ConcurrentHashMap<Long, CopyOnWriteArrayList<JsonObject>>) {

    fun answer(method: String, path: String): Pair<Int, String>? {
        val match = CARD.matchEntire(path) ?: return null
        if (method != "DELETE") return null
        val linked = cards[match.groupValues[1].toLong()].orEmpty()
        val card = linked.firstOrNull { (it["id"] as? JsonPrimitive)?.content == match.groupValues[2] }
            ?: return 404 to buildJsonObject { put("message", "no card $path") }.toString()
        (linked as MutableList<JsonObject>).remove(card)
        return 200 to ""
    }

    private companion object {
        val CARD = Regex("v5/clients/(\\d+)/cards/([\\w-]+)")
    }
}
