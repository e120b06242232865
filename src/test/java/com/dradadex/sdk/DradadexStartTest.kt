package com.dradadex.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Starting the SDK sends the first fingerprint to the server it was given (here one on the
 * loopback address), keyed by the session id that start returns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DradadexStartTest {

    @Test
    fun startSendsFingerprintToConfiguredServer() {
        val requests = LinkedBlockingQueue<Pair<String, String>>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests.add(exchange.requestURI.path to exchange.requestBody.readBytes().decodeToString())
            val answer = "{}".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            val sdk = Dradadex.getInstance()
            sdk.setApplicationContext(ApplicationProvider.getApplicationContext<Application>())
            val sessionId = sdk.start("team-1", "http://127.0.0.1:${server.address.port}")

            val (path, body) = requests.poll(30, TimeUnit.SECONDS)
                ?: throw AssertionError("no request reached the server")
            assertEquals("/v3/fingerprint", path)
            val payload = JSONObject(body)
            assertEquals(sessionId, payload.getString("sessionId"))
            assertEquals("team-1", payload.getString("apiuser"))
            assertNotNull(payload.optJSONObject("device"))
        } finally {
            server.stop(0)
        }
    }
}
