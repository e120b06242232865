package com.valvotra.bnpl.presentation.module.sbp

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation4.OrderModalFactory
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/**
 * The SBP bank list from the app's start (a client signed in on the last run), opened by the order payment's
 * direction (`OrderModalFactory.createDisplaySbpBanks`): the app opens an SBP payment on the server and shows its bank
 * list page; a picked bank goes to the bank's app, and the list stays until the server says the payment is final.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class SbpBanksTest {
    init { firstlaunch.markIntroShown() }

    private val server = StandInServer.shared

    private fun putOrder(id: String) = server.orders.put(
        77L,
        Json.parseToJsonElement(
            """{"id":"$id","name":"Phone","createdAt":"${ZonedDateTime.now().minusDays(5)}",
               "payments":[{"id":"p1","type":"MAIN","number":1,"amount":500.0,"date":"${ZonedDateTime.now().plusDays(9)}","status":"scheduled"}]}""",
        ).jsonObject,
    )

    private fun <T> waitFor(scenario: ActivityScenario<MainActivity>, value: (MainActivity) -> T?): T? {
        val deadline = System.currentTimeMillis() + 15_000
        var result: T? = null
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            scenario.onActivity { result = value(it) }
        }
        return result
    }

    private fun sbpBanks(activity: MainActivity) = activity.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.filterIsInstance<SbpBanksFragment>().singleOrNull()

    private fun openBanks(orderId: String): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity {
            it.navController.navigate(OrderModalFactory().createDisplaySbpBanks(orderId, paymentId = "p1"))
            assertEquals(R.id.displaySbpBanks, it.navController.currentDestination!!.id)
        }
        return scenario
    }

    @Test
    fun theBankListPageOfTheOrdersPaymentOpensAndAPickedBankGoesToItsApp() {
        putOrder("sbp-1")
        openBanks("sbp-1").use { scenario ->
            val url = waitFor(scenario) { a -> sbpBanks(a)?.view?.findViewById<WebView>(R.id.sbpBanksWeb)?.let { shadowOf(it).lastLoadedUrl } }
            val (paymentId, payment) = server.sbp.payments.entries.single { it.value.first == "sbp-1" }.let { it.key to it.value.second }
            assertEquals("p1", payment["paymentId"]!!.jsonPrimitive.content)
            assertEquals("${server.url}sbp/banks/$paymentId", url)

            scenario.onActivity { activity ->
                val web = sbpBanks(activity)!!.webView
                pickBank(web, "bank1://sbp/pay/$paymentId")
                assertEquals(Uri.parse("bank1://sbp/pay/$paymentId"), shadowOf(activity).nextStartedActivity.data)
            }
            // The list stays while the bank has not answered (the status is asked every 2 s).
            repeat(40) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            scenario.onActivity { assertEquals(R.id.displaySbpBanks, it.navController.currentDestination!!.id) }
            server.sbp.pay(paymentId)
            assertEquals(true, waitFor(scenario) { a -> (a.navController.currentDestination!!.id != R.id.displaySbpBanks).takeIf { it } })
        }
    }

    @Test
    fun aPaymentTheBankRejectsIsToldAndTheListCloses() {
        putOrder("sbp-3")
        openBanks("sbp-3").use { scenario ->
            waitFor(scenario) { a -> sbpBanks(a)?.view?.findViewById<WebView>(R.id.sbpBanksWeb)?.let { shadowOf(it).lastLoadedUrl } }
            val paymentId = server.sbp.payments.entries.single { it.value.first == "sbp-3" }.key
            scenario.onActivity { pickBank(sbpBanks(it)!!.webView, "bank3://sbp/pay/$paymentId") }
            server.sbp.pay(paymentId, "rejected")
            assertEquals(true, waitFor(scenario) { a -> (a.navController.currentDestination!!.id != R.id.displaySbpBanks).takeIf { it } })
            assertEquals(
                ApplicationProvider.getApplicationContext<android.app.Application>().getString(R.string.sbp_payment_failed),
                ShadowToast.getTextOfLatestToast(),
            )
        }
    }

    @Test
    fun aBankWhoseAppIsMissingIsToldAndTheListStays() {
        putOrder("sbp-2")
        openBanks("sbp-2").use { scenario ->
            waitFor(scenario) { a -> sbpBanks(a)?.view?.findViewById<WebView>(R.id.sbpBanksWeb)?.let { shadowOf(it).lastLoadedUrl } }
            shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).checkActivities(true)
            scenario.onActivity { pickBank(sbpBanks(it)!!.webView, "bank2://sbp/pay/x") }
            val text = waitFor(scenario) { ShadowToast.getTextOfLatestToast() }
            assertEquals(ApplicationProvider.getApplicationContext<android.app.Application>().getString(R.string.sbp_bank_app_not_installed), text)
            scenario.onActivity { assertEquals(R.id.displaySbpBanks, it.navController.currentDestination!!.id) }
        }
    }

    @Test
    fun anOrderTheServerDoesNotKnowClosesTheList() {
        openBanks("sbp-unknown").use { scenario ->
            val closed = waitFor(scenario) { a -> (a.navController.currentDestination!!.id != R.id.displaySbpBanks).takeIf { it } }
            assertEquals(true, closed)
        }
    }
}

/** A tap on the bank list page's link [link]: the page's client hands it to the bank's app. */
internal fun pickBank(web: WebView, link: String) {
    val request = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
    assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
}
