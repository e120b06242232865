/*
 * Connects an outgoing call and hands it to the rest of the interceptor chain. Under the call's
 * lock, intercept first checks that the call still expects exchanges and has no request or
 * response body open. It then loops over route plans from the call's exchange finder until one
 * yields a connection or the call is canceled. The connection gets an HTTP/2 or HTTP/1 codec,
 * which is wrapped in an Exchange stored on the call. Both body flags are then set and the chain
 * proceeds.
 */
package app.net.connect

import okhttp3.internal.http.RealInterceptorChain
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http1.Http1ExchangeCodec
import okhttp3.internal.connection.Exchange
import okhttp3.internal.http2.Http2ExchangeCodec
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Finds a usable connection for the call, attaches an exchange to it and proceeds
 * with the rest of the chain.
 */
object ConnectInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: RealInterceptorChain): Response {
        val call = chain.call
        // Holding the call's lock keeps these flags consistent with the writes at the end of
        // intercept; starting another exchange while a body is still open fails here with
        // IllegalStateException.
        synchronized(call) {
            check(call.expectMoreExchanges) { "released" }
            check(!call.responseBodyOpen)
            check(!call.requestBodyOpen)
        }

        val exchangeFinder = call.exchangeFinder!!
        val routePlanner = exchangeFinder.routePlanner
        var firstException: IOException? = null
        while (!routePlanner.call.canceled) {
            val connection = try {
                val plan = routePlanner.plan()
                if (!plan.isReady()) {
                    // TCP connects first; the TLS step runs only when the TCP step returned
                    // neither a follow-up plan nor an error.
                    var connectResult = plan.connectTcp()
                    if (connectResult.nextPlan == null && connectResult.throwable == null) {
                        connectResult = plan.connectTlsEtc()
                    }
                    val nextPlan = connectResult.nextPlan
                    val failure = connectResult.throwable
                    if (failure != null) throw failure
                    if (nextPlan != null) {
                        // Try the follow-up plan before asking for a new one.
                        routePlanner.deferredPlans.addFirst(nextPlan)
                        continue
                    }
                }
                plan.handleSuccess()
            } catch (e: IOException) {
                // The first failure is kept and later ones are attached as suppressed, so the
                // exception thrown once hasNext(null) reports no more routes carries every failed
                // attempt.
                if (firstException == null) {
                    firstException = e
                } else {
                    firstException.addSuppressed(e)
                }
                if (!routePlanner.hasNext(null)) throw firstException
                continue
            }

            val client = call.client
            val socket = connection.socket!!
            val source = connection.source!!
            val sink = connection.sink!!
            val http2Connection = connection.http2Connection
            // An HTTP/2 connection gets its own codec; otherwise the socket read timeout and the
            // source and sink timeouts are set from the chain's millisecond values before the
            // HTTP/1 codec is built.
            val codec: Any = if (http2Connection != null) {
                Http2ExchangeCodec(client, connection, chain, http2Connection)
            } else {
                val readTimeout = chain.readTimeoutMillis
                socket.soTimeout = readTimeout
                val unit = TimeUnit.MILLISECONDS
                source.source.timeout().timeout(readTimeout.toLong(), unit)
                sink.sink.timeout().timeout(chain.writeTimeoutMillis.toLong(), unit)
                Http1ExchangeCodec(client, connection, source, sink)
            }

            val eventListener = call.eventListener
            val exchange = Exchange(0)
            exchange.call = call
            exchange.eventListener = eventListener
            exchange.finder = exchangeFinder
            exchange.codec = codec
            call.interceptorScopedExchange = exchange
            call.exchange = exchange
            synchronized(call) {
                call.requestBodyOpen = true
                call.responseBodyOpen = true
            }
            // Cancellation can happen while connecting, so it is checked again after the exchange
            // is published and before any request is sent.
            if (call.canceled) throw IOException("Canceled")
            return chain.copy(exchange = exchange).proceed(chain.request)
        }
        // Reached only when the loop stops because the call was canceled.
        throw IOException("Canceled")
    }
}
