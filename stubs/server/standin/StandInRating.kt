package standin

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The app rating's endpoint of [StandInServer]:
 * - `POST v5/clients/{client_id}/app_rating` : `{"rating": {"rate", "review"}}` kept in [ratings] as the client's
 *   ratings, in the order they came; no rating, or a rate outside 1..5 -> 400.
 */
class StandInRating {

    /** Each client's ratings (`"<rate> <review>"`), in the order they came. */
    val ratings = ConcurrentHashMap<Long, CopyOnWriteArrayList<String>>()

    fun answer(method: String, path: String, body: String): Pair<Int, String>? {
        val match = RATING.matchEntire(path)?.takeIf { method == "POST" } ?: return null
        val rating = Json.parseToJsonElement(body).jsonObject["rating"] as? JsonObject
            ?: return 400 to buildJsonObject { put("message", "no rating") }.toString()
        val rate = rating.getValue("rate").jsonPrimitive.int
        if (rate !in 1..5) return 400 to buildJsonObject { put("message", "rate $rate") }.toString()
        val review = rating["review"]?.jsonPrimitive?.takeIf { it.isString }?.content
        ratings.getOrPut(match.groupValues[1].toLong()) { CopyOnWriteArrayList() }.add("$rate ${review.orEmpty()}".trim())
        return 200 to ""
    }

    private companion object {
        val RATING = Regex("v5/clients/(\\d+)/app_rating")
    }
}
