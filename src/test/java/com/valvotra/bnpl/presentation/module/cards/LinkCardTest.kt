package com.valvotra.bnpl.presentation.module.cards

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ActivityScenario
import app.orders.LinkCard
import com.valvotra.bnpl.R
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.PaymentMethodsSuccess
import standin.StandInServer

/**
 * Linking a card from the app's start (a client signed in on the last run): the link-card action opens the bank's
 * card page that the server hands out for the client; the card entered there reaches the server, and when the page
 * goes to its success result the app's card list holds the card and the success popup opens. A failed binding
 * opens the error popup; pages that are no binding result stay in the web view. Opened from the saved cards, back on
 * the card page asks first, and the success popup's button leaves the page for the list with the new card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class LinkCardTest {
    init { firstlaunch.markIntroShown() }

    private val server = StandInServer.shared

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun screen(id: String, vararg content: String) = server.screens.putScreen(id,
        """{"key": "$id", "version": 1, "states": [{"key": "$id", "content": [${content.joinToString()}]}]}""")

    private fun waitUntil(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    /** Opens the link-card screen from MainActivity and waits for its web view to load the bank's page. */
    private fun openLinkCard(scenario: ActivityScenario<MainActivity>): Pair<MainActivity, AddCardFragment> {
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        activity.navController.navigate(LinkCard("deeplink"))
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .fragments.filterIsInstance<AddCardFragment>().single()
        waitUntil { fragment.webView?.let { shadowOf(it).lastLoadedUrl } != null }
        assertTrue(shadowOf(fragment.webView).lastLoadedUrl.startsWith(server.url + "bank/card_binding/"))
        return activity to fragment
    }

    /** Enters [number] on the bank's page as its form posts it; the address the page goes to next. */
    private fun submitCardOnBankPage(pageUrl: String, number: String): String {
        val connection = URL(pageUrl).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("cardNumber=$number".toByteArray()) }
        assertEquals(302, connection.responseCode)
        return connection.getHeaderField("Location")
    }

    /** The web view going to [url], as it asks its client; whether the client took the page over. */
    private fun goTo(webView: WebView, url: String): Boolean =
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

    private fun MainActivity.resultScreenId(): String? {
        waitUntil { navController.currentDestination?.id == R.id.resultFragment }
        @Suppress("DEPRECATION")
        return navController.currentBackStackEntry!!.arguments!!.getParcelable<ResultScreenUIConfig>("config")!!.screenId
    }

    @Test
    fun linkedCardReachesTheServerAndShowsInTheCardList() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val (activity, fragment) = openLinkCard(scenario)
            val webView = fragment.webView!!

            // The user enters the card on the bank's page, which then goes to the binding result.
            val result = submitCardOnBankPage(shadowOf(webView).lastLoadedUrl, "4111111111111111")
            val linked = server.cards[77L]!!.last()
            assertEquals("\"1111\"", linked["cardNumber"].toString())
            assertTrue(goTo(webView, result))

            // The card list the screens show now holds the new card, and the success popup opens.
            assertEquals("add_card_screen_success_popup", activity.resultScreenId())
            val listed = (fragment.viewModel.cardsRepository.sharedFlow.value as PaymentMethodsSuccess).cards
            assertEquals(CardInfo(linked["id"].toString().trim('"'), "visa", "1111"), listed.last())
        }
    }

    @Test
    fun failedBindingOpensTheErrorPopupAndOtherPagesStayInTheWebView() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val (activity, fragment) = openLinkCard(scenario)
            val webView = fragment.webView!!
            val page = shadowOf(webView).lastLoadedUrl

            // A page of the bank's own (no binding result) is left to the web view.
            assertFalse(goTo(webView, "$page/confirm"))

            val linkedBefore = server.cards[77L].orEmpty().size
            val result = submitCardOnBankPage(page, "1234")
            assertTrue(goTo(webView, result))
            assertEquals("error_add_card_popup", activity.resultScreenId())
            assertEquals(linkedBefore, server.cards[77L].orEmpty().size)
        }
    }

    @Test
    fun aCardAddedFromTheCardsListLeavesItsPageForTheListAfterThePopupAndBackAsksFirst() {
        screen("add_card_confirmation_dialog_screen", """{"key": "title", "version": 1, "text": "Выйти из привязки?"}""")
        screen("add_card_screen_success_popup", """{"key": "firstButton", "version": 1, "button": {"text": "Отлично"}}""")
        compose.openPaymentMethods().use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            waitForText("Добавить новую карту")
            compose.onNodeWithText("Добавить новую карту").performClick()
            lateinit var fragment: AddCardFragment
            waitUntil { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .filterIsInstance<AddCardFragment>().singleOrNull()?.also { fragment = it } != null }
            waitUntil { fragment.webView?.let { shadowOf(it).lastLoadedUrl } != null }

            // Back on the card page (its sheet's window has it) asks first; the user stays.
            fragment.requireDialog().onBackPressed()
            val confirmation = { fragment.childFragmentManager.findFragmentByTag("ConfirmationDialog") as DialogFragment? }
            waitUntil { confirmation()?.dialog?.isShowing == true }
            confirmation()!!.requireDialog().onBackPressed()
            waitUntil { confirmation() == null }
            assertEquals(R.id.addCardFragment, activity.navController.currentDestination?.id)

            val webView = fragment.webView!!
            assertTrue(goTo(webView, submitCardOnBankPage(shadowOf(webView).lastLoadedUrl, "4111111111111111")))
            waitForText("Отлично")
            compose.onNodeWithText("Отлично").performSemanticsAction(SemanticsActions.OnClick)
            waitUntil { activity.navController.currentDestination?.id == R.id.cardsListFragment }
            waitForText("visa ···· 1111")
        }
    }
}
