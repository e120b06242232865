/*
 * An OkHttp interceptor whose intercept passes the incoming request to the next step of the chain
 * unchanged and returns its response.
 */
package app.remote

import app.setup2.AppEnvironmentSetup
import app.timeout2.BuildVariantProvider
import okhttp3.Interceptor
import okhttp3.Response

class BuildVariantInterceptor(
    private val buildVariantProvider: BuildVariantProvider,
    environmentHolder: AppEnvironmentSetup
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
