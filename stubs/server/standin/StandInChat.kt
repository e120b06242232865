package standin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The support chat's endpoint of [StandInServer]:
 * - `POST v5/clients/{client_id}/send_chat_token` : a new token for the chat SDK's session, kept in [tokens] as the
 *   client's latest (`{"chatToken"}`); while [unavailable] -> 503.
 */
class StandInChat {

    /** Each client's latest chat token. */
    val tokens = ConcurrentHashMap<Long, String>()

    /** Whether the chat's back end is down, as a test puts it. */
    @Volatile
    var unavailable = false

    fun answer(method: String, path: String): Pair<Int, String>? {
        val match = CHAT_TOKEN.matchEntire(path)?.takeIf { method == "POST" } ?: return null
        if (unavailable) return 503 to buildJsonObject { put("message", "chat unavailable") }.toString()
        val token = UUID.randomUUID().toString()
        tokens[match.groupValues[1].toLong()] = token
        return 200 to buildJsonObject { put("chatToken", token) }.toString()
    }

    private companion object {
        val CHAT_TOKEN = Regex("v5/clients/(\\d+)/send_chat_token")
    }
}
