package failures

import app.error.DetailedException
import app.serialization2.ServerErrorDto
import kotlinx.serialization.json.Json
import retrofit2.HttpException

private val errorJson = Json { ignoreUnknownKeys = true }

/**
 * For the SMS code check (SmsCodeVerificationFlowHandler): the server's refusal in this failure or
 * its causes, as a [DetailedException] (the server's text, the HTTP status) with the server's error code, the
 * screen to fall back to; null when no cause is an HTTP error with the server's error body.
 */
fun Throwable.findDetailed(): Pair<DetailedException, String?>? {
    val http = generateSequence(this) { it.cause }.filterIsInstance<HttpException>().firstOrNull() ?: return null
    val body = http.response()?.errorBody()?.string() ?: return null
    val error = runCatching { errorJson.decodeFromString(ServerErrorDto.serializer(), body) }.getOrNull() ?: return null
    return DetailedException(error.text ?: http.message(), http.code(), error.text, null) to error.code
}
