package app.network

import app.setup2.AppEnvironmentSetup
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request to the host that the app's environment names for its service, read on every
 * request: card BIN lookups ("mrbin/...") go to the BIN service host, all other paths to the main
 * REST host. Scheme, host and port are replaced; path, query and body stay.
 */
class SubstituteHostInterceptor(private val environmentHolder: AppEnvironmentSetup) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val environment = environmentHolder.appEnvironment
        val path = request.url.encodedPath.removePrefix("/")
        val host = (if (path.startsWith("mrbin/")) environment.mrBinApiUrl else environment.restAPIUrl).toHttpUrl()
        val url = request.url.newBuilder().scheme(host.scheme).host(host.host).port(host.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
