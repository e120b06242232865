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
 * - `PUT /v5/clients/bank_id?bankCode={bank}` : `{"authCode", "clientInfo": {"isConfirmed", "email",
 *   "isHasMarketingAgreement"}}`, the approval of the data the bank sent, for the code of a sign-in above -> 200,
 *   kept in [approvals] by client id; a confirmed approval registers the client (the bank's data with the
 *   approved email, in the server's registrations and as the client's data that `GET v5/clients/{id}` gives). A code
 *   that signed nobody in -> 400.
 * - `GET /v5/clients/bank_id` : a new `state` and `nonce` for a bank sign-in, kept as issued; the bank's page
 *   ([confirm]) answers only a request with an issued state.
 */
class StandInBankId(private val server: StandInServer) {

    /** The person each bank signs in for an authorization code, by bank code and code. */
    private val people = ConcurrentHashMap<Pair<String, String>, JsonObject>()

    /** Makes [bankCode]'s sign-in with [authCode] hand out [person] (`{"firstName", "lastName", "phone", ...}`). */
    fun putPerson(bankCode: String, authCode: String, person: String) {
        people[bankCode to authCode] = Json.parseToJsonElement(person).jsonObject
    }

    /** The client and the bank's data of each code that signed someone in, by bank code and code. */
    private val signedIn = ConcurrentHashMap<Pair<String, String>, Pair<Long, JsonObject>>()

    /** The approvals of the bank's data (`clientInfo` of the PUT) by client id. */
    val approvals = ConcurrentHashMap<Long, JsonObject>()

    /** The states of the bank sign-ins the server started (GET). */
    private val states: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * The bank's sign-in page at [authorizeUrl] (the app's request, with `state` and `redirect_uri`), where
     * [person] signs in to [bankCode]: the bank's redirect back to the app, with a new code for the request's state.
     */
    fun confirm(bankCode: String, authorizeUrl: String, person: String): String {
        val query = java.net.URI(authorizeUrl).rawQuery.split('&').associate {
            it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), Charsets.UTF_8)
        }
        val state = query["state"]?.takeIf { it in states } ?: throw IllegalArgumentException("no state the server issued")
        val code = UUID.randomUUID().toString()
        putPerson(bankCode, code, person)
        return "${query.getValue("redirect_uri")}?code=$code&state=$state"
    }

    fun answer(method: String, path: String, query: String?, body: String): Pair<Int, String>? {
        if (path == "v5/clients/bank_id" && method == "GET") {
            val state = UUID.randomUUID().toString().also { states += it }
            return 200 to buildJsonObject {
                put("state", state); put("nonce", UUID.randomUUID().toString())
                put("redirectUri", kotlinx.serialization.json.JsonArray(emptyList()))
            }.toString()
        }
        if (path != "v5/clients/bank_id" || method !in setOf("POST", "PUT")) return null
        val bankCode = query.orEmpty().split('&').map { it.split('=', limit = 2) }
            .firstOrNull { it[0] == "bankCode" }?.getOrNull(1) ?: throw IllegalArgumentException("no bankCode")
        if (method == "PUT") return approve(bankCode, Json.parseToJsonElement(body).jsonObject)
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
        signedIn[bankCode to code] = clientId to person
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

    private fun approve(bankCode: String, body: JsonObject): Pair<Int, String> {
        val code = (body["authCode"] as? JsonPrimitive)?.content ?: throw IllegalArgumentException("no authCode")
        val info = body["clientInfo"]?.jsonObject ?: throw IllegalArgumentException("no clientInfo")
        val (clientId, person) = signedIn[bankCode to code] ?: throw IllegalArgumentException("no sign-in with this code")
        approvals[clientId] = info
        if ((info["isConfirmed"] as? JsonPrimitive)?.content == "true") {
            val client = buildJsonObject {
                person.forEach { (name, value) -> put(name, value) }
                put("email", info.getValue("email"))
            }
            server.registrations[clientId] = client
            server.putClient(clientId, buildJsonObject { put("clientInfo", client) }.toString())
        }
        return 200 to "{}"
    }
}
