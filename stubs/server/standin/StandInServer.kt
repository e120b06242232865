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
 * - the order endpoints of [orders] (StandInOrders), answered from the orders a test puts there.
 * - the bank-ID sign-in of [bankId] (StandInBankId), from the people a test puts there.
 * - the SBP payments of [sbp] (StandInSbp): an order's SBP payment and its bank list page.
 * - the app ratings of [rating] (StandInRating).
 * - the support chat's tokens of [chat] (StandInChat).
 * - the online checkout's client, order and payment methods of [payment] (StandInPayment).
 * - the server-templated screens of [screens] (StandInStart), as a test puts them, in the screens-config file.
 * - `GET /v5/clients/{client_id}` : the client's data as last put with [putClient] (`{"clientInfo": {...},
 *   "isValvotraSwitchOff"}`); an unknown client -> 404.
 * - `POST /v5/register` : a user's registration `{"lastName", "firstName", "middleName", "birthdate", "phone", "email", ...}`
 *   -> `{"clientId"}`, one id per phone number (a new one for a new number); kept in [registrations] by client id, and
 *   as the client's data (`clientInfo`) that `GET /v5/clients/{client_id}` gives.
 *   No first name, last name, birth date or phone -> 400.
 * - `GET /v5/clients/{client_id}/card_binding` : `{"url"}` of a new card-linking page of the bank for the client.
 * - `GET /bank/card_binding/{session}` : the bank's card-linking page (a form for the card number);
 *   `POST` the form (`cardNumber=...`) -> the card is linked to the page's client and the page goes (302) to
 *   `.../binding_result_success`; a number that is no card number (not 16-19 digits) -> `.../binding_result_failure`.
 * - `GET /v5/clients/{client_id}/cards[?bankName=]` : `{"cardsInfo": [{"id", "cardNumber", "paymentSystem"}], "sbpInfo"}`,
 *   the client's linked cards (the last four digits), in the order they were linked.
 * - `POST /v5/captcha` : `{"phone"}` -> `{"captchaInfo": {"isNeedCaptcha"}}`, true for a phone of [captchaPhones];
 *   such a phone's `v5/send_sms_authorization` needs the `token` that [solveCaptcha] last gave for it (spent once), else 400.
 * - `POST /v5/verify_sms_code` : `{"authId", "smsCode"}` of a sign-in attempt -> a new session's access and refresh
 *   tokens, with the `clientId` of the phone's client when [clientIds] knows the phone (a registered user); a code
 *   other than the one sent for that attempt (or an unknown attempt) -> 400 with the error code
 *   `incorrect_auth_id_or_sms_code`. A right code is spent.
 */
class StandInServer private constructor(private val http: HttpServer) {

    /** The base URL the app's environment setting points at. */
    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    private val configs = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, Long>()
    /** The client of each access token given. */
    private val accessClients = ConcurrentHashMap<String, Long>()
    val pushTokens = ConcurrentHashMap<Long, String>()
    val publishedEvents = CopyOnWriteArrayList<JsonElement>()
    val metrics = CopyOnWriteArrayList<JsonObject>()
    val pushStatuses = ConcurrentHashMap<String, String>()
    val configRequests = CopyOnWriteArrayList<String>()
    val orders = StandInOrders { cards[it] }
    private val clients = ConcurrentHashMap<Long, String>()

    fun putClient(clientId: Long, json: String) {
        clients[clientId] = json
    }
    val registrations = ConcurrentHashMap<Long, JsonObject>()
    /** The registered clients' ids, by phone number. */
    val clientIds = ConcurrentHashMap<String, Long>()
    /** The cards linked per client, in the order they were linked. */
    val cards = ConcurrentHashMap<Long, CopyOnWriteArrayList<JsonObject>>()
    private val bindingSessions = ConcurrentHashMap<String, Long>()
    val savedCards = StandInCards(cards)
    val profile = StandInProfile(clients)
    val loyalty = StandInLoyalty(orders, clients::get)
    val stores = StandInStores()
    val home = StandInHome()
    val screens = StandInStart()
    val bankId = StandInBankId(this)
    val sbp = StandInSbp(this)
    val rating = StandInRating()
    val chat = StandInChat()
    val offline = StandInOffline({ url }, ::clientOf)
    val payment = StandInPayment { url }
    /** The last code sent to each phone number. */
    val smsInbox = ConcurrentHashMap<String, String>()
    /** The phone of each open sign-in attempt, by its id. */
    private val attempts = ConcurrentHashMap<String, String>()
    /** The phones whose sign-in needs a captcha (a test puts them), and the captcha tokens solved and not yet spent. */
    val captchaPhones: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val captchaTokens = ConcurrentHashMap<String, String>()

    /** The captcha service's token for a captcha solved for [phone]: a new one each time, spent by the next code sent. */
    fun solveCaptcha(phone: String): String = newToken().also { captchaTokens[phone] = it }

    fun putConfig(name: String, json: String) {
        configs[name] = json
    }

    private fun accessToken(clientId: Long?) = newToken().also { token -> clientId?.let { accessClients[token] = it } }

    /** The client whose access token a request carries. */
    fun clientOf(exchange: HttpExchange): Long? = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let(accessClients::get)

    /** Opens a session for [clientId] and returns its refresh token. */
    fun openSession(clientId: Long): String = newToken().also { refreshTokens[it] = clientId }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val body = exchange.requestBody.readBytes().decodeToString()
        val (code, reply) = try {
            orders.answer(exchange.requestMethod, path, body) ?:
            savedCards.answer(exchange.requestMethod, path, exchange.requestURI.rawQuery, body) ?:
            offline.attribute(exchange.requestMethod, path, body) ?:
            profile.answer(exchange.requestMethod, path, exchange.requestURI.rawQuery, body) ?:
            loyalty.answer(exchange.requestMethod, path, exchange.requestURI.rawQuery, body) ?:
            stores.answer(exchange.requestMethod, path, exchange.requestURI.rawQuery) ?:
            home.answer(exchange.requestMethod, path) ?:
            offline.answer(exchange, path) ?:
            bankId.answer(exchange.requestMethod, path, exchange.requestURI.rawQuery, body) ?:
            sbp.answer(exchange, path, body) ?:
            rating.answer(exchange.requestMethod, path, body) ?:
            chat.answer(exchange.requestMethod, path) ?:
            payment.page(exchange, path, body) ?:
            payment.answer(exchange.requestMethod, path, body) ?:
            when (exchange.requestMethod) {
                "GET" -> CLIENT.matchEntire(path)?.let { clients[it.groupValues[1].toLong()]?.let { 200 to it } ?: (404 to error("no client $path")) }
                    ?: get(path) ?: run { configRequests.add(path); screens.withScreens(path, configs[path])?.let { 200 to it } ?: (404 to error("no config $path")) }
                "POST" -> if (path.startsWith("bank/")) bankPost(exchange, path, body) else post(path, body)
                else -> 405 to error("method ${exchange.requestMethod}")
            }
        } catch (e: IllegalArgumentException) {
            400 to error(e.message.orEmpty())
        }
        val bytes = reply.encodeToByteArray()
        if (exchange.responseHeaders["Content-Type"] == null) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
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
                    putJsonObject("accessToken") { put("token", accessToken(clientId)); put("lifetime", TOKEN_LIFETIME_S) }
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
            path == "v5/register" -> {
                val user = parse(body) as? JsonObject ?: throw IllegalArgumentException("no user")
                for (name in listOf("firstName", "lastName", "birthdate")) field(body, name)
                val clientId = clientIds.computeIfAbsent(field(body, "phone")) { FIRST_CLIENT_ID + clientIds.size }
                registrations[clientId] = user
                clients[clientId] = buildJsonObject { put("clientInfo", user) }.toString()
                200 to buildJsonObject { put("clientId", clientId) }.toString()
            }
            path == "v5/captcha" -> 200 to buildJsonObject {
                putJsonObject("captchaInfo") { put("isNeedCaptcha", field(body, "phone") in captchaPhones) }
            }.toString()
            path == "v5/send_sms_authorization" -> {
                val phone = field(body, "phone")
                val token = ((parse(body) as? JsonObject)?.get("token") as? JsonPrimitive)?.content
                if (phone in captchaPhones && (token == null || !captchaTokens.remove(phone, token))) {
                    return 400 to buildJsonObject { put("code", "captcha_required"); put("text", "no valid captcha token") }.toString()
                }
                val code = (0 until 4).map { Random.nextInt(10) }.joinToString("")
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
                val clientId = clientIds[phone]
                200 to buildJsonObject {
                    clientId?.let { put("clientId", it) }
                    putJsonObject("accessToken") { put("token", accessToken(clientId)); put("lifetime", TOKEN_LIFETIME_S) }
                    putJsonObject("refreshToken") {
                        put("token", if (clientId != null) openSession(clientId) else newToken()); put("lifetime", TOKEN_LIFETIME_S)
                    }
                }.toString()
            }
            else -> 404 to error("no endpoint POST $path")
        }
    }

    private fun get(path: String): Pair<Int, String>? {
        CARD_BINDING.matchEntire(path)?.let { match ->
            val session = newToken()
            bindingSessions[session] = match.groupValues[1].toLong()
            return 200 to buildJsonObject { put("url", "${url}bank/card_binding/$session") }.toString()
        }
        CARDS.matchEntire(path)?.let { match ->
            val linked = cards[match.groupValues[1].toLong()].orEmpty()
            return 200 to buildJsonObject {
                put("cardsInfo", kotlinx.serialization.json.JsonArray(linked))
                put("sbpInfo", kotlinx.serialization.json.JsonNull)
            }.toString()
        }
        BANK_PAGE.matchEntire(path)?.let { match ->
            if (!bindingSessions.containsKey(match.groupValues[1])) return 404 to error("no card-linking page $path")
            return 200 to "<html><body><form method=\"post\"><input name=\"cardNumber\"/><button>OK</button></form></body></html>"
        }
        return null
    }

    /** The bank's page: links the posted card number to the page's client and sends the browser to the result. */
    private fun bankPost(exchange: HttpExchange, path: String, body: String): Pair<Int, String> {
        val session = BANK_PAGE.matchEntire(path)?.groupValues?.get(1) ?: return 404 to error("no endpoint POST $path")
        val clientId = bindingSessions.remove(session) ?: return 404 to error("no card-linking page $path")
        val number = body.split('&').map { it.split('=', limit = 2) }
            .firstOrNull { it[0] == "cardNumber" }?.getOrNull(1)?.let { java.net.URLDecoder.decode(it, "UTF-8") }.orEmpty()
        val result = if (number.matches(Regex("\\d{16,19}"))) {
            cards.getOrPut(clientId) { CopyOnWriteArrayList() } += buildJsonObject {
                put("id", newToken())
                put("cardNumber", number.takeLast(4))
                put("paymentSystem", if (number.startsWith("4")) "visa" else if (number.startsWith("2")) "mir" else "mastercard")
            }
            "binding_result_success"
        } else {
            "binding_result_failure"
        }
        exchange.responseHeaders.add("Location", "${url}bank/card_binding/$session/$result")
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        return 302 to ""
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
        private val CLIENT = Regex("v5/clients/(\\d+)")
        private val CARD_BINDING = Regex("v5/clients/(\\d+)/card_binding")
        private val CARDS = Regex("v5/clients/(\\d+)/cards")
        private val BANK_PAGE = Regex("bank/card_binding/([\\w-]+)")
        private const val TOKEN_LIFETIME_S = 3600
        private const val FIRST_CLIENT_ID = 1001L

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
