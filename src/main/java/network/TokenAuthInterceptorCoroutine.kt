package network

import app.auth.AuthHolder
import kotlin.time.Duration
import okhttp3.Request

class TokenAuthInterceptorCoroutine(
    private val authHolder: AuthHolder,
    private val request: Request
) {
    /**
     * Returns a new request carrying a bearer token; the stored request is left unchanged.
     */
    suspend fun buildAuthorizedRequest(): Request {
        // Without a session there is no token, and the request goes out as it is.
        val token = authHolder.getAccessToken(false, Duration.ZERO) ?: return request
        val builder = request.newBuilder()
        builder.header("Authorization", "Bearer $token")
        return builder.build()
    }
}
