package com.valvotra.bnpl.paymentcheckout.presentation.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.payment.PixelSystem
import com.dradadex.sdk.Dradadex
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The payment link from the app's start (a client signed in on the last run): the checkout flow opens and hands the
 * payment's guid to its first screen, the checkout, which hands it to its view model with the device tokens of both
 * anti-fraud SDKs (Dradadex's keyed by the checkout's session).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class PaymentCheckoutFlowTest {

    @Test
    fun paymentLinkOpensTheCheckoutFlowWithThePaymentsGuid() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val link = Uri.parse("https://links.shop.example/paymentOrder?guid=g-1&sum=5")
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, link, context, MainActivity::class.java)).use { scenario ->
            lateinit var activity: MainActivity
            val deadline = System.currentTimeMillis() + 30_000
            do {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
                scenario.onActivity { activity = it }
            } while (activity.navController.currentDestination?.id != R.id.paymentCheckoutFragment &&
                System.currentTimeMillis() < deadline)
            assertEquals(R.id.paymentCheckoutFragment, activity.navController.currentDestination?.id)
            shadowOf(Looper.getMainLooper()).idle()

            val flow = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
                .fragments.filterIsInstance<PaymentCheckoutFlowFragment>().single()
            val checkout = flow.childFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().navController
            assertEquals(R.id.paymentCheckoutScreen, checkout.currentDestination?.id)
            assertEquals("g-1", checkout.currentBackStackEntry!!.arguments!!.getString("guid"))

            val screen = flow.childFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<PaymentCheckoutFragment>().single()
            val model = screen.dradadexViewModel
            while (model.currentState().initialArgs == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertEquals("g-1", model.currentState().initialArgs?.orderGuid)
            val tokens = model.trackedEvents.associate { it.system to it.token }
            assertEquals(Dradadex.getInstance().sessionId, tokens[PixelSystem.DRADADEX])
            assertEquals(model.session.id().toString(), Dradadex.getInstance().userId)
            assertTrue(tokens[PixelSystem.JUICY_SCORE].orEmpty().isNotEmpty())
        }
    }
}
