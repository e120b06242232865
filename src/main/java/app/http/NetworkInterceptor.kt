/*
 * Applies one of several OkHttp request or response steps inside an interceptor chain, selected by
 * an integer kind. Kind 0 forwards the request unchanged, while kind 1, kind 3 and every other
 * kind rebuild the request with extra headers before proceeding. Kind 2 reads a request to send
 * and a cached response from a CardDataBuilder's target and state. It answers with a 504 when both
 * are absent and with the cached response when only that exists. Otherwise it calls the network
 * and attaches copies of both responses to the result.
 */
package app.http

import app.timeout2.BuildVariantProvider
import common.ConfigList
import app.core.CardDataBuilder
import headers.HeaderRules
import okhttp3.EventListener
import net.FileEntry
import okhttp3.Response
import okhttp3.Protocol
import app.profile.ui.OffsetUtils
import okhttp3.Interceptor
import okhttp3.RequestBody
import ru.mellelor.android.sdk.impl.backend.N_2
import ru.mellelor.android.sdk.impl.backend.l0_2
import java.util.UUID
import okhttp3.internal.EMPTY_RESPONSE
import okhttp3.internal.closeQuietly

/**
 * Interceptor whose behaviour is selected by [kind]: 0 passes the request through, 1 adds app
 * headers, 2 answers from or validates against a cached response, 3 and others set the User-Agent.
 */
class NetworkInterceptor(val kind: Int) : Interceptor {

    /**
     * The builder argument is not used; this constructor only selects kind 1.
     */
    constructor(builder: BuildVariantProvider) : this(1)

    override fun intercept(chain: Interceptor.Chain): Response {
        return when (kind) {
            0 -> chain.proceed(chain.request)
            1 -> {
                val request = chain.request.newBuilder()
                // A new random UUID is made for each call, so every request carries its own
                // X-Correlation-ID.
                val correlationId = UUID.randomUUID().toString()
                request.setParam("X-Correlation-ID", correlationId)
                request.setParam("X-App-Version", "2.3.1")
                request.setParam("X-App-Platform", "android")
                chain.proceed(RequestBody(request))
            }
            2 -> {
                System.currentTimeMillis()
                val cacheStrategy = CardDataBuilder(chain.request, null)
                // When the request is only-if-cached, a CardDataBuilder built from two nulls
                // replaces the request-based candidate.
                val cacheCandidate = if (chain.request.cacheControl.onlyIfCached) CardDataBuilder(null, null) else cacheStrategy

                val call = chain.call
                // When the chain has no call, events go to EventListener.NONE, so the listener
                // calls below need no null checks even though call itself may be null.
                val listener = call?.eventListener ?: EventListener.NONE

                // A null target means there is no network request and a null state means there is
                // no cached response; the branches below handle both null, only the request null,
                // and the request present.
                val networkRequest = cacheCandidate.target as RequestBody?
                val cacheResponse = cacheCandidate.state as Response?

                val forceCacheResponse: Response = if (networkRequest == null && cacheResponse == null) {
                    val headersBuilder = ConfigList(11, 0.toByte())
                    val receivedAt = System.currentTimeMillis()
                    // The 504 has empty headers and an empty body; -1 and the current time fill
                    // the two timestamp slots.
                    Response(
                        chain.request, Protocol.HTTP_1_1, "Unsatisfiable Request (only-if-cached)", 504, null,
                        headersBuilder.build(), EMPTY_RESPONSE, null, null, null, -1L,
                        receivedAt, null, FileEntry.DEFAULT
                    ).also {
                        // call may be null here; the listener is then EventListener.NONE, so the
                        // report still goes somewhere.
                        listener.satisfactionFailure(call, it)
                    }
                } else if (networkRequest == null) {
                    // Serves the cached response: a copy made by copyResponseBody is checked under
                    // the name cacheResponse, attached as the cache response, and cacheHit is
                    // reported.
                    val builder = cacheResponse!!.newBuilder()
                    val cacheCopy = OffsetUtils.copyResponseBody(cacheResponse)
                    OffsetUtils.validateResponse("cacheResponse", cacheCopy)
                    builder.cacheResponse = cacheCopy
                    builder.build().also {
                        listener.cacheHit(call, it)
                    }
                } else {
                    if (cacheResponse != null) {
                        // Reported before proceeding, because a cached response exists yet a
                        // network request is still made.
                        listener.cacheConditionalHit(call, cacheResponse)
                    }
                    val networkResponse = chain.proceed(networkRequest)

                    if (cacheResponse != null) {
                        // On a 304 the cached and network headers are merged instead of using the
                        // network response alone.
                        if (networkResponse.code == 304) {
                            val builder = cacheResponse.newBuilder()
                            val networkHeaders = networkResponse.headers
                            val headersBuilder = ConfigList(11, 0.toByte())
                            val cachedHeaders = cacheResponse.headers
                            // Cached headers, without 1xx warnings and without those the network response replaces
                            for (i in 0 until cachedHeaders.size) {
                                val name = cachedHeaders.name(i)
                                val value = cachedHeaders.value(i)
                                // A cached "Warning: 110 x" is dropped but "Warning: 299 x" is
                                // kept; a cached ETag is dropped when the network also sends one
                                // and the name is end-to-end; cached Content-Type is always kept.
                                if ((!"Warning".equals(name, ignoreCase = true) || !value.startsWith("1", false)) &&
                                    ("Content-Length".equals(name, ignoreCase = true) ||
                                        "Content-Encoding".equals(name, ignoreCase = true) ||
                                        "Content-Type".equals(name, ignoreCase = true) ||
                                        !HeaderRules.isEndToEnd(name) || networkHeaders.get(name) == null)
                                ) {
                                    headersBuilder.append(name, value)
                                }
                            }
                            // End-to-end headers of the network response
                            for (i in 0 until networkHeaders.size) {
                                val name = networkHeaders.name(i)
                                // Adds only the network's end-to-end headers, skipping the three
                                // content headers already taken from the cache.
                                if (!"Content-Length".equals(name, ignoreCase = true) &&
                                    !"Content-Encoding".equals(name, ignoreCase = true) &&
                                    !"Content-Type".equals(name, ignoreCase = true) &&
                                    HeaderRules.isEndToEnd(name)
                                ) {
                                    headersBuilder.append(name, networkHeaders.value(i))
                                }
                            }
                            // Timestamps come from the network exchange, not from the cached
                            // response.
                            builder.headers = headersBuilder.build().newBuilder()
                            builder.sentRequestAtMillis = networkResponse.sentRequestAtMillis
                            builder.receivedResponseAtMillis = networkResponse.receivedResponseAtMillis
                            val cacheCopy = OffsetUtils.copyResponseBody(cacheResponse)
                            OffsetUtils.validateResponse("cacheResponse", cacheCopy)
                            builder.cacheResponse = cacheCopy
                            val networkCopy = OffsetUtils.copyResponseBody(networkResponse)
                            OffsetUtils.validateResponse("networkResponse", networkCopy)
                            builder.networkResponse = networkCopy
                            builder.build()
                            // The network body is closed because only the cached body would be
                            // kept.
                            networkResponse.body.close()
                            // Conditional cache hits are not supported here; this path always fails.
                            throw NullPointerException()
                        }
                        // Not a 304: the cached body is no longer needed, so it is closed and any
                        // error from closing is ignored.
                        cacheResponse.body?.closeQuietly()
                    }

                    val builder = networkResponse.newBuilder()
                    // cacheCopy is null when there is no cached response, and validateResponse is
                    // still called with that null.
                    val cacheCopy = if (cacheResponse != null) OffsetUtils.copyResponseBody(cacheResponse) else null
                    OffsetUtils.validateResponse("cacheResponse", cacheCopy)
                    builder.cacheResponse = cacheCopy
                    val networkCopy = OffsetUtils.copyResponseBody(networkResponse)
                    OffsetUtils.validateResponse("networkResponse", networkCopy)
                    builder.networkResponse = networkCopy
                    builder.build()
                }

                // Despite its name, forceCacheResponse holds whichever branch ran, so this returns
                // the 504, the cache hit or the network result.
                forceCacheResponse
            }
            3 -> {
                val request = chain.request.newBuilder()
                // setHeader replaces any existing User-Agent with N_2.b rather than adding a
                // second one.
                request.setHeader("User-Agent", N_2.b)
                chain.proceed(RequestBody(request))
            }
            else -> {
                val request = chain.request.newBuilder()
                // Covers every kind other than 0 to 3, negatives included, and sets User-Agent to
                // l0_2.w.
                request.setHeader("User-Agent", l0_2.w)
                chain.proceed(RequestBody(request))
            }
        }
    }
}
