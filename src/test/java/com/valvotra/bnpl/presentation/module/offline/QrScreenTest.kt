package com.valvotra.bnpl.presentation.module.offline

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dradadex.sdk.Dradadex
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * Paying in a store by QR from the app's start: a signed-in client's /qrpage link ends at the QR screen, which shows
 * the payment code the server gave that client, sends the anti-fraud SDKs' sessions that the app properties switch
 * on, and opens the stores that take the code. A signed-out client's link ends at the signed-out QR screen, which asks
 * for no code and leads to the start screen.
 */
@RunWith(RobolectricTestRunner::class)
class QrScreenTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { what }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** The signed-in client's /qrpage link, once the QR screen shows the client's code. */
    private fun openQrScreen(): ActivityScenario<MainActivity> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/qrpage"), context, MainActivity::class.java)
        val scenario = ActivityScenario.launch<MainActivity>(intent)
        waitUntil("the client's QR code was not shown") {
            compose.onAllNodes(hasText("VLV-77-", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        return scenario
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun qrPageLinkShowsTheClientsPaymentCode() {
        openQrScreen().use { scenario ->
            scenario.onActivity { assertEquals(R.id.authorizedOfflineFragment, it.navController.currentDestination!!.id) }
            assertTrue(StandInServer.shared.offline.codes.containsValue(77L))
        }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun theAntiFraudSessionsReachTheServer() {
        val server = StandInServer.shared
        server.putConfig(
            "app_properties_android.json",
            """{"properties": [{"name": "juicyscore", "isEnabled": true}, {"name": "dradadex", "isEnabled": true}]}""",
        )
        openQrScreen().use {
            waitUntil("the sessions were not sent") { server.offline.attributes[77L]?.size == 2 }
            assertEquals(Dradadex.getInstance().sessionId, server.offline.attributes[77L]!!["dradadex_session_id"])
            assertTrue(server.offline.attributes[77L]!!["juicy_session_id"]!!.isNotEmpty())
        }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun theStoresThatTakeTheCodeOpenFromTheQrScreen() {
        openQrScreen().use { scenario ->
            compose.onNodeWithText("Stores that take the code").performClick()
            waitUntil("the partners list was not opened") {
                var id = 0
                scenario.onActivity { id = it.navController.currentDestination!!.id }
                id == R.id.offlinePartnersFragment
            }
            scenario.onActivity { it.navController.popBackStack() }
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("Stores on the map")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Stores on the map").performClick()
            waitUntil("the main screen was not opened") {
                var id = 0
                scenario.onActivity { id = it.navController.currentDestination!!.id }
                id == R.id.mainOverlayRoute
            }
        }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun aPaymentCheckThatFoundNoOrderIsAskedAgain() {
        val offline = StandInServer.shared.offline
        openQrScreen().use { scenario ->
            // The cashier's checkout gives no order id at first.
            val code = offline.codes.entries.first { it.value == 77L }.key
            offline.checkout(code, null)
            waitUntil("the check that found no order was not told") { compose.onAllNodes(hasText("Check the payment again")).fetchSemanticsNodes().isNotEmpty() }
            offline.checkout(code, "o-7")
            compose.onNodeWithText("Check the payment again").performClick()
            waitUntil("the paid order's page was not opened") {
                var id = 0
                scenario.onActivity { id = it.navController.currentDestination!!.id }
                id == R.id.qrWebOfflineFragment
            }
        }
    }

    @Test
    fun aSignedOutClientsQrPageLinkLeadsToTheStartScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/qrpage"), context, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            val toStart = context.getString(R.string.offline_qr_sign_in)
            waitUntil("the signed-out QR screen was not shown") {
                compose.onAllNodes(hasText(toStart)).fetchSemanticsNodes().isNotEmpty()
            }
            scenario.onActivity { assertEquals(R.id.unauthorizedOfflineFragment, it.navController.currentDestination!!.id) }
            assertFalse(StandInServer.shared.offline.codes.containsValue(0L))
            compose.onNodeWithText(toStart).performClick()
            waitUntil("the start screen was not shown") {
                var id = 0
                scenario.onActivity { id = it.navController.currentDestination!!.id }
                id == R.id.mainOverlayRoute
            }
        }
    }
}
