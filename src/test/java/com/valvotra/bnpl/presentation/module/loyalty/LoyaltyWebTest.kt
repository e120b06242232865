package com.valvotra.bnpl.presentation.module.loyalty

import android.os.Looper
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import app.navigation4.OpenLoyaltyWeb
import app.navigation4.ShowLoyaltyPromotionAction
import app.loyalty2.AlfaBannerBridge
import app.resultscreen.ReloadAction
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.presentation.module.cards.alfa.AlfaJsWebEventProcessor
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The loyalty web pages from the app's start (a client signed in on the last run), opened from the loyalty promo: the
 * landing page's banner opens the partner bank's page of the client's loyalty, which loads; when the page says the
 * card is attached, the server's word on the client's bank card opens the success or the error result screen, which
 * returns to the promo. The landing page loads its link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class LoyaltyWebTest {
    init { firstlaunch.markIntroShown() }

    companion object {
        /** The client's loyalty (its partner bank's page), on the server before the app's start loads the client's info. */
        @JvmStatic
        @BeforeClass
        fun putLoyaltyClient() {
            val server = StandInServer.shared
            server.putClient(77L, """{"clientInfo":{"phone":"79990001122","isRegisteredInLoyalty":true},
                "loyalty":{"balance":10,"isBlocked":false,"url":[{"urlCode":"loyalty_alfa_url","url":"${server.url}loyalty/alfa"}]}}""")
        }
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun MainActivity.page(): WebView {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<android.view.ViewGroup>(R.id.fragment_container).getChildAt(0) as WebView
    }

    private fun attachFromPromo(bankCards: List<String>): ResultScreenUIConfig {
        val server = StandInServer.shared
        server.cards[77L] = CopyOnWriteArrayList(bankCards.map { id ->
            buildJsonObject { put("id", id); put("cardNumber", "9999"); put("paymentSystem", "mir"); put("bankName", "alfa") }
        })
        val pageUrl = server.url + "loyalty/alfa"
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var webView: WebView
            scenario.onActivity {
                it.navController.navigate(ShowLoyaltyPromotionAction("lw-1"))
                it.navController.navigate(OpenLoyaltyWeb(server.url + "loyalty/landing", R.id.loyaltyPromotionFragment))
            }
            shadowOf(Looper.getMainLooper()).idle()
            // The landing page's banner opens the partner bank's page of the client's loyalty.
            scenario.onActivity { (shadowOf(it.page()).getJavascriptInterface("mobile") as AlfaBannerBridge).clickByAlfaBanner("alfa") }
            waitUntil {
                var opened = false
                scenario.onActivity { opened = it.navController.currentDestination!!.id == R.id.loyaltyWebAlfaFragment }
                opened
            }
            scenario.onActivity { webView = it.page() }
            assertEquals(pageUrl, shadowOf(webView).lastLoadedUrl)

            (shadowOf(webView).getJavascriptInterface("mobile") as AlfaJsWebEventProcessor.Bridge).attachCard()
            var config: ResultScreenUIConfig? = null
            waitUntil {
                scenario.onActivity {
                    if (it.navController.currentDestination!!.id == R.id.resultFragment) {
                        @Suppress("DEPRECATION")
                        config = it.navController.currentBackStackEntry!!.arguments!!.getParcelable("config")
                    }
                }
                config != null
            }
            assertEquals(R.id.loyaltyPromotionFragment, config!!.onCloseCallbackParams!!.navigateBackStackEntryId)
            return config!!
        }
    }

    @Test
    fun theAttachedCardOpensTheSuccessResult() {
        val config = attachFromPromo(listOf("c-9"))
        assertEquals("add_card_screen_success", config.screenId)
        assertEquals(ReloadAction.JUST_ATTACH_CARD_SUCCESSFULLY, config.onCloseCallbackParams!!.onBackAction)
    }

    @Test
    fun aCardTheBankDoesNotHoldOpensTheErrorResult() {
        val config = attachFromPromo(emptyList())
        assertEquals("error_add_card", config.screenId)
        assertEquals(ReloadAction.RETRY_LOYALTY_CARD_ATTACH, config.onCloseCallbackParams!!.onBackAction)
    }

    @Test
    fun theLandingLoadsItsPage() {
        val pageUrl = StandInServer.shared.url + "loyalty/landing"
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.navController.navigate(OpenLoyaltyWeb(pageUrl, R.id.loyaltyPromotionFragment)) }
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity {
                assertEquals(R.id.loyaltyWebFragment, it.navController.currentDestination!!.id)
                assertEquals(pageUrl, shadowOf(it.page()).lastLoadedUrl)
            }
        }
    }
}
