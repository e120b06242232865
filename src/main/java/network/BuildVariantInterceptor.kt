/*
 * An OkHttp interceptor that takes the chain's current request and proceeds with it exactly as is,
 * returning whatever the rest of the chain returns.
 */
package network

import app.setup2.AppEnvironmentSetup
import app.timeout2.BuildVariantProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that passes every request through unchanged.
 */
class BuildVariantInterceptor(
    private val buildVariantProvider: BuildVariantProvider,
    environmentHolder: AppEnvironmentSetup
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request)
    }
}
