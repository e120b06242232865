package com.valvotra.bnpl.presentation.module.offline

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import org.junit.Assert.assertEquals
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
 * the payment code the server gave that client.
 */
@RunWith(RobolectricTestRunner::class)
class QrScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun qrPageLinkShowsTheClientsPaymentCode() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/qrpage"), context, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            val deadline = System.currentTimeMillis() + 20_000
            while (compose.onAllNodes(hasText("VLV-77-", substring = true)).fetchSemanticsNodes().isEmpty()) {
                check(System.currentTimeMillis() < deadline) { "the client's QR code was not shown" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            scenario.onActivity { assertEquals(R.id.authorizedOfflineFragment, it.navController.currentDestination!!.id) }
            assertTrue(StandInServer.shared.offline.codes.containsValue(77L))
        }
    }
}
