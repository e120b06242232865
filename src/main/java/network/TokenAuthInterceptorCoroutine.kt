package network

import app.errors.remote.AuthHolder
import okhttp3.Request

class TokenAuthInterceptorCoroutine(
    private val authHolder: AuthHolder,
    private val request: Request
) {
    /**
     * Returns a new request carrying a bearer token; the stored request is left unchanged.
     */
    suspend fun buildAuthorizedRequest(): Request {
        val token = authHolder.provider.fetchToken(false, null)
        val builder = request.newBuilder()
        builder.m("Authorization", "Bearer $token")
        return builder.build()
    }
}
