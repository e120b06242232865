package com.valvotra.bnpl.presentation.module.resultUI

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The server-templated result screen from the app's start, as the saved cards open it: a delete that the server
 * refuses opens the unknown-error screen, which shows the texts of its server config; its button closes it, back to
 * the card list, which loads again; a button with a link opens the link, the loyalty card button the client's loyalty page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class ResultScreenUiTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer.shared

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun ActivityScenario<MainActivity>.destination(): Int {
        var id = 0
        onActivity { id = it.navController.currentDestination!!.id }
        return id
    }

    /**
     * Opens the unknown-error screen with [button] as its first button, as a refused card delete opens it; [loyalty] is
     * the client's loyalty (its pages) on the server.
     */
    private fun openErrorScreen(button: String, loyalty: String = "", check: (ActivityScenario<MainActivity>) -> Unit) {
        server.screens.putScreen(
            "unknown_error_screen",
            """{"key": "unknown_error_screen", "version": 1, "states": [{"key": "unknown_error_screen", "content": [
                 {"key": "title", "version": 1, "text": "Что-то пошло не так"},
                 {"key": "firstButton", "version": 1, "button": $button}]}]}""",
        )
        // The card is gone from the server meanwhile, so its delete fails.
        server.cards[77L] = CopyOnWriteArrayList(listOf(buildJsonObject { put("id", "c-9"); put("cardNumber", "9999"); put("paymentSystem", "visa") }))
        val loyaltyPart = if (loyalty.isEmpty()) "" else ""","loyalty":$loyalty"""
        server.putClient(77L, """{"clientInfo":{"firstName":"Иван","lastName":"Петров","phone":"79990001122",
            "isRegisteredInLoyalty":${loyalty.isNotEmpty()}}$loyaltyPart}""")
        val link = Uri.parse("https://links.shop.example/profile?clientId=77")
        ActivityScenario.launch<MainActivity>(
            Intent(Intent.ACTION_VIEW, link, ApplicationProvider.getApplicationContext(), MainActivity::class.java),
        ).use { scenario ->
            waitForText("Петров Иван")
            compose.onNodeWithText("Settings").performClick()
            waitForText("Payment methods")
            compose.onNodeWithText("Payment methods").performClick()
            waitForText("visa ···· 9999")
            server.cards[77L]!!.clear()
            compose.onNodeWithText("Изменить").performClick()
            compose.onAllNodesWithText("Удалить")[0].performClick()
            waitForText("Удалить карту ···· 9999?")
            compose.onNodeWithText("Удалить карту").performClick()

            compose.waitUntil(10_000) { scenario.destination() == R.id.resultFragment }
            waitForText("Что-то пошло не так")
            check(scenario)
        }
    }

    @Test
    fun theErrorScreenShowsItsServerTextsAndItsButtonClosesItReloadingTheList() = openErrorScreen("""{"text": "Понятно"}""") { scenario ->
        // The button's click as its semantics run it (touches injected into the dialog's window miss it here).
        compose.onNodeWithText("Понятно").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { scenario.destination() == R.id.cardsListFragment }
        // The list loads again as the server has it: without the card it no longer knows.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("visa ···· 9999").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aButtonWithALinkOpensTheLink() = openErrorScreen("""{"text": "Подробнее", "url": "https://help.shop.example/cards"}""") {
        compose.onNodeWithText("Подробнее").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) {
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).peekNextStartedActivity()?.data ==
                Uri.parse("https://help.shop.example/cards")
        }
    }

    @Test
    fun aGoMainButtonOpensTheMainScreen() = openErrorScreen("""{"text": "На главную", "appAction": "go_main_screen"}""") { scenario ->
        compose.onNodeWithText("На главную").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) {
            var atMain = false
            scenario.onActivity { atMain = it.navController.currentDestination!!.id == R.id.mainOverlayRoute && it.navController.previousBackStackEntry == null }
            atMain
        }
        waitForText("Главная")
    }

    /** The loyalty card button (`delivery_or_offer`) opens the client's loyalty landing page at its partner bank's address. */
    @Test
    fun aLoyaltyCardButtonOpensTheClientsLoyaltyPage() = openErrorScreen(
        """{"text": "Карта", "appAction": "delivery_or_offer"}""",
        """{"balance":10,"isBlocked":false,"url":[{"urlCode":"loyalty_alfa_url","url":"${server.url}loyalty/alfa"}]}""",
    ) { scenario ->
        compose.onNodeWithText("Карта").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { scenario.destination() == R.id.loyaltyWebFragment }
        scenario.onActivity { assertEquals(server.url + "loyalty/alfa", it.navController.currentBackStackEntry!!.arguments!!.getString("url")) }
    }
}
