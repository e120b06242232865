package com.valvotra.bnpl.presentation.module.offline

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The /qrpage link from the app's start: the loader opens the QR payment flow (navigationOffline), whose
 * router sends a client without a session to the signed-out screen (a signed-in client's link ends at the QR
 * screen, `authorizedOfflineFragment`: DeeplinkHandlingTest).
 */
@RunWith(RobolectricTestRunner::class)
class QrPageLinkTest {

    /** The destinations of the main back stack once the QR flow has routed the link, flow first. */
    private fun routeOfQrPage(): List<Int> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/qrpage"), context, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            val deadline = System.currentTimeMillis() + 30_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                var route: List<Int>? = null
                scenario.onActivity { activity ->
                    val ids = activity.navController.currentBackStack.value.map { it.destination.id }
                    val flow = ids.indexOf(R.id.navigationOffline)
                    if (flow >= 0 && ids.size > flow + 1) route = ids.drop(flow)
                }
                route?.let { return it }
                check(System.currentTimeMillis() < deadline) { "/qrpage was not routed" }
                Thread.sleep(50)
            }
        }
    }

    @Test
    fun aClientWithoutSessionReachesTheSignedOutScreen() {
        assertEquals(listOf(R.id.navigationOffline, R.id.unauthorizedOfflineFragment), routeOfQrPage())
    }
}
