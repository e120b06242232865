package standin

import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * The app's server's bank-ID sign-in, part of the stand-in server ([StandInServer]), which stands in for the
 * app's own server and for the banks' ID services behind it:
 * - `POST /v5/clients/bank_id?bankCode={bank}` : `{"authCode"}`, the Base64 of the bank's redirect
 *   `{"state", "auth_code", "redirect_url", "pkce"}` -> a new session's `accessToken` and `refreshToken` and the
 *   `clientInfo` of the person the bank signed in with that code (put with [putPerson]): the client of the
 *   person's phone, a new one (`"isNewClient": true`) when the phone has none yet. A code is spent once; an
 *   unknown or spent code, or a redirect without a state -> 400.
 */
class StandInBankId(private val server: StandInServer) {

    /** The person each bank signs in for an authorization code, by bank code and code. */
    private val people = ConcurrentHashMap<Pair<String, String>, JsonObject>()

    /** Makes [bankCode]'s sign-in with [authCode] hand out [person] (`{"firstName", "lastName", "phone", ...}`). */
    fun putPerson(bankCode: String, authCode: String, person: String) {
        people[bankCode to authCode] = Json.parseToJsonElement(person).jsonObject
    }

    fun answer(method: String, path: String, query: String?, body: String): Pair<Int, String>? {
        if (path != "v5/clients/bank_id" || method != "POST") return null
        val bankCode = query.orEmpty().split('&').map { it.split('=', limit = 2) }
            .firstOrNull { it[0] == "bankCode" }?.getOrNull(1) ?: throw IllegalArgumentException("no bankCode")
        val encoded = (Json.parseToJsonElement(body).jsonObject["authCode"] as? JsonPrimitive)?.content
            ?: throw IllegalArgumentException("no authCode")
        val redirect = Json.parseToJsonElement(Base64.getDecoder().decode(encoded).decodeToString()).jsonObject
        val code = (redirect["auth_code"] as? JsonPrimitive)?.content
        if ((redirect["state"] as? JsonPrimitive)?.content.isNullOrBlank() || code == null) {
            throw IllegalArgumentException("no state or auth_code")
        }
        val person = people.remove(bankCode to code) ?: throw IllegalArgumentException("unknown code for $bankCode")
        val phone = (person["phone"] as? JsonPrimitive)?.content ?: throw IllegalArgumentException("no phone")
        val known = server.clientIds[phone]
        val clientId = known ?: server.clientIds.computeIfAbsent(phone) { (server.clientIds.values.maxOrNull() ?: 1000L) + 1 }
        return 200 to buildJsonObject {
            putJsonObject("accessToken") { put("token", UUID.randomUUID().toString()); put("lifetime", 3600) }
            putJsonObject("refreshToken") { put("token", server.openSession(clientId)); put("lifetime", 3600) }
            putJsonObject("clientInfo") {
                person.forEach { (name, value) -> put(name, value) }
                put("clientId", clientId)
                put("isNewClient", known == null)
            }
        }.toString()
    }
}
