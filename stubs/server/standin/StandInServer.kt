package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * Stand-in for the app's own server, which is not here: a small HTTP server on the loopback address that
 * serves the endpoints the app's start calls, keeps its state in memory and answers from the requests.
 * - `GET /<name>` : a remote config file (`app_properties_android.json`, ...) as last put with [putConfig]; each
 *   requested name is kept in [configRequests].
 * - `POST /v5/refresh_token` : `{"refreshToken"}` of an open session -> a new access and refresh token pair
 *   (the old refresh token is spent); an unknown one -> 401.
 * - `POST /v5/clients/{client_id}/send_push_token` : `{"pushToken"}` kept as the client's push token.
 * - `POST /v5/push/status` : `{"pushStatusUpdate": {"clientId", "pushExternalId", "statusCode", ...}}` (a push marked
 *   read) kept as the push's status in [pushStatuses].
 * - `POST /b2c/event-publisher/message` : a JSON events bucket, kept in [publishedEvents]; not JSON -> 400.
 * - `POST /v5/metric/addMetric` : `{"metric": {...}}`, the metric kept in [metrics]; no metric -> 400.
 * - `POST /v5/send_sms_authorization` : `{"phone", "token"}` -> `{"authId"}` of a new sign-in attempt; the code "sent"
 *   to the phone (6 random digits) is kept in [smsInbox], where a test reads it as the user reads the SMS. No phone -> 400.
 * - `POST /v5/verify_sms_code` : `{"authId", "smsCode"}` of a sign-in attempt -> a new session's access and refresh
 *   tokens, with the `clientId` of the phone's client when [clients] knows the phone (a registered user); a code
 *   other than the one sent for that attempt (or an unknown attempt) -> 400 with the error code
 *   `incorrect_auth_id_or_sms_code`. A right code is spent.
 */
class StandInServer private constructor(private val http: HttpServer) {

    /** The base URL the app's environment setting points at. */
    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    private val configs = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, Long>()
    val pushTokens = ConcurrentHashMap<Long, String>()
    val publishedEvents = CopyOnWriteArrayList<JsonElement>()
    val metrics = CopyOnWriteArrayList<JsonObject>()
    val pushStatuses = ConcurrentHashMap<String, String>()
    val configRequests = CopyOnWriteArrayList<String>()
    /** The last code sent to each phone number. */
    val smsInbox = ConcurrentHashMap<String, String>()
    /** The phone of each open sign-in attempt, by its id. */
    private val attempts = ConcurrentHashMap<String, String>()
    /** The registered clients' ids, by phone number. */
    val clients = ConcurrentHashMap<String, Long>()

    fun putConfig(name: String, json: String) {
        configs[name] = json
    }

    /** Opens a session for [clientId] and returns its refresh token. */
    fun openSession(clientId: Long): String = newToken().also { refreshTokens[it] = clientId }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val body = exchange.requestBody.readBytes().decodeToString()
        val (code, reply) = try {
            when (exchange.requestMethod) {
                "GET" -> { configRequests.add(path); configs[path]?.let { 200 to it } ?: (404 to error("no config $path")) }
                "POST" -> post(path, body)
                else -> 405 to error("method ${exchange.requestMethod}")
            }
        } catch (e: IllegalArgumentException) {
            400 to error(e.message.orEmpty())
        }
        val bytes = reply.encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun post(path: String, body: String): Pair<Int, String> {
        val pushToken = PUSH_TOKEN.matchEntire(path)
        return when {
            path == "v5/refresh_token" -> {
                val clientId = refreshTokens.remove(field(body, "refreshToken"))
                    ?: return 401 to error("unknown refresh token")
                val refreshToken = openSession(clientId)
                200 to buildJsonObject {
                    putJsonObject("accessToken") { put("token", newToken()); put("lifetime", TOKEN_LIFETIME_S) }
                    putJsonObject("refreshToken") { put("token", refreshToken); put("lifetime", TOKEN_LIFETIME_S) }
                }.toString()
            }
            pushToken != null -> {
                pushTokens[pushToken.groupValues[1].toLong()] = field(body, "pushToken")
                200 to ""
            }
            path == "v5/push/status" -> {
                val update = (parse(body) as? JsonObject)?.get("pushStatusUpdate")?.toString()
                    ?: throw IllegalArgumentException("no pushStatusUpdate")
                pushStatuses[field(update, "pushExternalId")] = field(update, "statusCode")
                200 to ""
            }
            path == "b2c/event-publisher/message" -> {
                publishedEvents += parse(body)
                200 to ""
            }
            path == "v5/metric/addMetric" -> {
                metrics += (parse(body) as? JsonObject)?.get("metric") as? JsonObject
                    ?: throw IllegalArgumentException("no metric")
                200 to ""
            }
            path == "v5/send_sms_authorization" -> {
                val phone = field(body, "phone")
                val code = (0 until 6).map { Random.nextInt(10) }.joinToString("")
                smsInbox[phone] = code
                val authId = newToken().also { attempts[it] = phone }
                200 to buildJsonObject { put("authId", authId) }.toString()
            }
            path == "v5/verify_sms_code" -> {
                val phone = attempts[field(body, "authId")]
                if (phone == null || smsInbox[phone] != field(body, "smsCode")) {
                    return 400 to buildJsonObject {
                        put("code", "incorrect_auth_id_or_sms_code"); put("text", "wrong code")
                    }.toString()
                }
                attempts.remove(field(body, "authId"))
                val clientId = clients[phone]
                200 to buildJsonObject {
                    clientId?.let { put("clientId", it) }
                    putJsonObject("accessToken") { put("token", newToken()); put("lifetime", TOKEN_LIFETIME_S) }
                    putJsonObject("refreshToken") {
                        put("token", if (clientId != null) openSession(clientId) else newToken()); put("lifetime", TOKEN_LIFETIME_S)
                    }
                }.toString()
            }
            else -> 404 to error("no endpoint POST $path")
        }
    }

    private fun parse(body: String): JsonElement =
        try {
            Json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw IllegalArgumentException("body is not JSON")
        }

    private fun field(body: String, name: String): String =
        ((parse(body) as? JsonObject)?.get(name) as? JsonPrimitive)?.content
            ?: throw IllegalArgumentException("no $name")

    private fun error(message: String) = buildJsonObject { put("message", message) }.toString()

    private fun newToken() = UUID.randomUUID().toString()

    companion object {
        private val PUSH_TOKEN = Regex("v5/clients/(\\d+)/send_push_token")
        private const val TOKEN_LIFETIME_S = 3600

        /** The one server of this JVM, started on first use on a free loopback port. */
        val shared: StandInServer by lazy {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            StandInServer(http).also {
                http.createContext("/", it::handle)
                http.start()
            }
        }
    }
}
