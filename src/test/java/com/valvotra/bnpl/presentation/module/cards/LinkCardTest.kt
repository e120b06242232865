package com.valvotra.bnpl.presentation.module.cards

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import app.orders.LinkCard
import com.valvotra.bnpl.R
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.PaymentMethodsSuccess
import standin.StandInServer

/**
 * Linking a card from the app's start (a client signed in on the last run): the link-card action opens the bank's
 * card page that the server hands out, the card entered there reaches the server, and when the page goes to its
 * success result the app's card list holds the card and the success result screen opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class LinkCardTest {

    private fun waitUntil(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    /** Enters [number] on the bank's page at [pageUrl] as its form posts it; the address the page goes to next. */
    private fun submitCardOnBankPage(pageUrl: String, number: String): String {
        val connection = URL(pageUrl).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("cardNumber=$number".toByteArray()) }
        assertEquals(302, connection.responseCode)
        return connection.getHeaderField("Location")
    }

    @Test
    fun linkedCardReachesTheServerAndShowsInTheCardList() {
        val server = StandInServer.shared
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            activity.navController.navigate(LinkCard("deeplink"))
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
                .fragments.filterIsInstance<AddCardFragment>().single()

            // The screen loads the card page whose address the server gave out for this client.
            waitUntil { fragment.webView?.let { shadowOf(it).lastLoadedUrl } != null }
            val webView: WebView = fragment.webView!!
            val page = shadowOf(webView).lastLoadedUrl
            assertTrue(page.startsWith(server.url + "bank/card_binding/"))

            // The user enters the card on the bank's page, which then goes to the binding result.
            val result = submitCardOnBankPage(page, "4111111111111111")
            assertEquals("1111", server.cards[77L]!!.last()["cardNumber"].toString().trim('"'))
            val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
                override fun getUrl() = Uri.parse(result)
                override fun isForMainFrame() = true
                override fun isRedirect() = true
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            })
            assertTrue(handled)

            // The card list the screens show now holds the new card, and the success popup opens.
            val cards = fragment.viewModel.cardsRepository.sharedFlow
            waitUntil { activity.navController.currentDestination?.id == R.id.resultFragment }
            val listed = (cards.value as PaymentMethodsSuccess).cards.filterIsInstance<CardInfo>()
            assertEquals(CardInfo(server.cards[77L]!!.last()["id"].toString().trim('"'), "visa", "1111"), listed.last())
            assertEquals("add_card_screen_success_popup", activity.navController.currentBackStackEntry!!.arguments!!.getString("screenId"))
        }
    }
}
