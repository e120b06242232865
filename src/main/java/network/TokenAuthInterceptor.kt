package network

import app.auth.AuthHolder
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request with the session's bearer token, which [TokenAuthInterceptorCoroutine]
 * fetches (refreshing it when due) on OkHttp's calling thread.
 */
class TokenAuthInterceptor(private val authHolder: AuthHolder) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(runBlocking { TokenAuthInterceptorCoroutine(authHolder, chain.request()).buildAuthorizedRequest() })
}
