package app.errors.remote

import app.error.DetailedException
import app.serialization2.ServerErrorDto
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.Response

/**
 * For app.api.OrderApi (DeeplinkHandler rejects a deep link when loading its order fails
 * with code 404): an answer other than 2xx becomes a [DetailedException] with the HTTP status as its
 * code and the [ServerErrorDto] of the error body (when there is one) as its text and description.
 */
class ServerErrorInterceptor(private val json: Json) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) return response
        val body = response.use { it.body?.string().orEmpty() }
        val error = runCatching { json.decodeFromString(ServerErrorDto.serializer(), body) }.getOrNull()
        throw DetailedException(error?.text ?: response.message, response.code, error?.code, null)
    }
}
