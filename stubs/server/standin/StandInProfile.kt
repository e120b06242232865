package standin

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

/**
 * The profile's endpoints of [StandInServer] beside its `GET v5/clients/{client_id}`, over the same [clients]
 * (each client's `{"clientInfo": {...}}`):
 * - `PUT v5/clients/{client_id}` : `{"clientInfo": {"changeInfo": {"firstName", "lastName", "middleName", "email",
 *   "birthdate"}}}` replaces those fields of the client's data; an unknown client -> 404.
 * - `DELETE v5/clients/{client_id}?deleteAccount=` : deletes the client's data; an unknown client -> 404.
 * - `GET v5/clients/{client_id}/newsletter_notifications` : `{"isHasMarketingAgreement"}`, false until put.
 * - `PUT v5/clients/{client_id}/newsletter_notifications?is_has_marketing_agreement=` : keeps the client's consent.
 * - `POST v5/logout` : `{"clientId", "pushToken"}` ends the client's session; kept in [logouts].
 * - `GET v5/clients/{client_id}/notifications?screen=` : `{"notifications": [{"templateCode", "showEveryHours", "type"}]}`,
 *   those of the client's [notifications] put for that screen.
 */
class StandInProfile(private val clients: ConcurrentHashMap<Long, String>) {

    /** The newsletter consent per client. */
    val newsletter = ConcurrentHashMap<Long, Boolean>()
    /** The clients whose sessions ended by `v5/logout`, in order. */
    val logouts = CopyOnWriteArrayList<Long>()
    /** The notifications per client, each `{"templateCode", "showEveryHours", "type", "screen"}`. */
    val notifications = ConcurrentHashMap<Long, CopyOnWriteArrayList<JsonObject>>()

    fun answer(method: String, path: String, query: String?, body: String): Pair<Int, String>? {
        if (path == "v5/logout" && method == "POST") {
            logouts.add(Json.parseToJsonElement(body).jsonObject.getValue("clientId").jsonPrimitive.long)
            return 200 to ""
        }
        NOTIFICATIONS.matchEntire(path)?.takeIf { method == "GET" }?.let { match ->
            val screen = query.orEmpty().split('&').firstOrNull { it.startsWith("screen=") }?.substringAfter('=')
            val shown = notifications[match.groupValues[1].toLong()].orEmpty().filter { it["screen"]?.jsonPrimitive?.content == screen }
            return 200 to buildJsonObject { put("notifications", JsonArray(shown.map { JsonObject(it - "screen") })) }.toString()
        }
        NEWSLETTER.matchEntire(path)?.let { news ->
            val clientId = news.groupValues[1].toLong()
            return when (method) {
                "GET" -> 200 to buildJsonObject { put("isHasMarketingAgreement", newsletter[clientId] ?: false) }.toString()
                "PUT" -> {
                    val agreed = query.orEmpty().split('&').firstOrNull { it.startsWith("is_has_marketing_agreement=") }
                        ?.substringAfter('=')?.toBooleanStrict() ?: throw IllegalArgumentException("no is_has_marketing_agreement")
                    newsletter[clientId] = agreed
                    200 to ""
                }
                else -> null
            }
        }
        val match = CLIENT.matchEntire(path) ?: return null
        val clientId = match.groupValues[1].toLong()
        return when (method) {
            "DELETE" -> if (clients.remove(clientId) != null) 200 to "" else 404 to error("no client $clientId")
            "PUT" -> {
                val stored = clients[clientId] ?: return 404 to error("no client $clientId")
                val change = Json.parseToJsonElement(body).jsonObject["clientInfo"]?.jsonObject?.get("changeInfo")?.jsonObject
                    ?: throw IllegalArgumentException("no changeInfo")
                val client = Json.parseToJsonElement(stored).jsonObject
                val info = client["clientInfo"]?.jsonObject ?: JsonObject(emptyMap())
                clients[clientId] = JsonObject(client + ("clientInfo" to JsonObject(info + change))).toString()
                200 to ""
            }
            else -> null
        }
    }

    private fun error(message: String) = buildJsonObject { put("message", message) }.toString()

    private companion object {
        val CLIENT = Regex("v5/clients/(\\d+)")
        val NOTIFICATIONS = Regex("v5/clients/(\\d+)/notifications")
        val NEWSLETTER = Regex("v5/clients/(\\d+)/newsletter_notifications")
    }
}
