package com.valvotra.bnpl.presentation.module.offline

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthInfo
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import kotlin.concurrent.thread
import kotlinx.serialization.json.Json
import offline.webbridge.WebOfflineJsBridge
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The web QR page from the app's start (signed in): once a store's cashier takes the code that the QR screen of the
 * /qrpage link shows, the screen's poll finds the paid order and the code's webflow page opens with the order's query; when the page asks its script bridge for the access token, the
 * signed-in client's current token is put in the page's local storage.
 */
@RunWith(RobolectricTestRunner::class)
class QrWebOfflineTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun theWebflowPageLoadsAndGetsTheClientsToken() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val server = StandInServer.shared
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/qrpage"), context, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            waitUntil { compose.onAllNodes(hasText("VLV-77-", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            val code = server.offline.codes.entries.first { it.value == 77L }.key
            val webflow = server.url + "qr/" + code
            server.offline.checkout(code, "o-5")
            lateinit var webView: WebView
            waitUntil {
                var shown = false
                scenario.onActivity {
                    if (it.navController.currentDestination!!.id == R.id.qrWebOfflineFragment) {
                        val host = it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                        val page = host.childFragmentManager.primaryNavigationFragment!!.view
                        (page?.findViewById<android.view.ViewGroup>(R.id.fragment_container)?.getChildAt(0) as? WebView)?.let { w ->
                            webView = w
                            shown = shadowOf(w).lastLoadedUrl != null
                        }
                    }
                }
                shown
            }
            assertEquals("$webflow?flow=MP&clientId=77&orderId=o-5&orderStatus=PAYMENT_SUCCEEDED&platform=Android", shadowOf(webView).lastLoadedUrl)

            // The page's script calls the bridge on the web view's own thread.
            val bridge = shadowOf(webView).getJavascriptInterface("mobile") as WebOfflineJsBridge
            thread { bridge.getAccessToken("accessToken") }.join()
            waitUntil { shadowOf(webView).lastEvaluatedJavascript != null }
            val session = context.getSharedPreferences("common_prefs", Context.MODE_PRIVATE).getString("AUTH_INFO", null)!!
            val token = Json.decodeFromString(AuthInfo.serializer(), session).accessToken.token
            assertEquals("localStorage.setItem(\"accessToken\", \"$token\");", shadowOf(webView).lastEvaluatedJavascript)
        }
    }
}
