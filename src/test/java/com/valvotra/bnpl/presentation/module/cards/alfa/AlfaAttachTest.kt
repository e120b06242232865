package com.valvotra.bnpl.presentation.module.cards.alfa

import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import app.navigation4.OpenWebCardDetails
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.data.local.entity.option.OptionStatus
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * Attaching a partner-bank card to an order's option, from the app's start (a client signed in on the last run):
 * `OpenWebCardDetails` (the order payment screen's action) opens the bank's page; when the page says the card is
 * attached and the server lists the client's card of that bank, the page is told the status, the screen asks to
 * be closed, and on leaving it hands the status and the option to the order screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class AlfaAttachTest {
    init { firstlaunch.markIntroShown() }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theAttachedCardsStatusGoesToThePageAndBackToTheOrder() {
        val server = StandInServer.shared
        val option = OptionSplit(
            "opt-1", 1500.0, 1500.0, null, false, false, null, null, "Сплит", "", "split", 4, 375.0,
            false, false, false, null, 0, null, OptionStatus.Available, null,
        )
        val pageUrl = server.url + "alfa/attach_card"
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val results = mutableListOf<Bundle>()
            lateinit var fragment: AlfaFragment
            scenario.onActivity { activity ->
                activity.supportFragmentManager.setFragmentResultListener(AlfaFragment.ALFA_DIALOG_REQUEST_KEY, activity) { _, bundle ->
                    results += bundle
                }
                activity.navController.navigate(OpenWebCardDetails(pageUrl, option, "o-1", "order"))
            }
            waitUntil {
                var shown = false
                scenario.onActivity { activity ->
                    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    (host.childFragmentManager.primaryNavigationFragment as? AlfaFragment)?.takeIf { it.view != null }?.let {
                        fragment = it
                        shown = true
                    }
                }
                shown
            }
            assertEquals(pageUrl, shadowOf(fragment.webView).lastLoadedUrl)

            // The bank has the card now; the page says so through the app's script interface.
            server.cards[77L] = CopyOnWriteArrayList(listOf(
                buildJsonObject { put("id", "c-1"); put("cardNumber", "1111"); put("paymentSystem", "visa") },
                buildJsonObject { put("id", "c-9"); put("cardNumber", "9999"); put("paymentSystem", "mir"); put("bankName", "alfa") },
            ))
            val page = shadowOf(fragment.webView).getJavascriptInterface("mobile") as AlfaJsWebEventProcessor.Bridge
            page.attachCard()
            waitUntil { results.isNotEmpty() }
            assertEquals("onAttachStatusChanged('ATTACHED_SUCCESS_ALFA')", shadowOf(fragment.webView).lastEvaluatedJavascript)
            assertEquals(0, results[0].size())

            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitUntil { results.size == 2 }
            assertEquals("ATTACHED_SUCCESS_ALFA", results[1].getString(AlfaFragment.RESULT_ATTACH_CARD_STATUS_KEY))
            @Suppress("DEPRECATION")
            assertEquals("opt-1", results[1].getParcelable<OptionSpecialAlfa>(AlfaFragment.RESULT_ALFA_OPTION_SPECIAL_KEY)!!.id)
            scenario.onActivity { assertNotEquals(R.id.webCardDetailsFragment, it.navController.currentDestination!!.id) }
        }
    }
}
