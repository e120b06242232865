package com.valvotra.bnpl.presentation.module.cards

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The saved cards from the app's start (a client signed in on the last run), opened by the settings' payment
 * methods: the cards list shows the client's cards from the server; in edit mode a card is deleted after its
 * confirmation, on the server and in the list. A delete the server refuses opens the error result screen; the
 * list's last row opens the card-linking page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class CardsListTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer.shared

    private fun card(id: String, number: String, system: String): JsonObject = buildJsonObject {
        put("id", id)
        put("cardNumber", number)
        put("paymentSystem", system)
    }

    private fun openCardsList(): ActivityScenario<MainActivity> {
        val scenario = compose.openPaymentMethods(card("c-1", "1111", "visa"), card("c-2", "2222", "mir"))
        waitForText("visa ···· 1111")
        compose.onNodeWithText("mir ···· 2222").assertExists()
        return scenario
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Edit mode, the first card's delete button, then the confirmation's own button. */
    private fun deleteFirstCard() {
        compose.onNodeWithText("Изменить").performClick()
        compose.onAllNodesWithText("Удалить")[0].performClick()
        waitForText("Удалить карту ···· 1111?")
        compose.onNodeWithText("Удалить карту").performClick()
    }

    @Test
    fun aCardDeletedAfterItsConfirmationLeavesTheServerAndTheList() {
        openCardsList().use {
            deleteFirstCard()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("visa ···· 1111").fetchSemanticsNodes().isEmpty() }
            assertEquals(listOf("\"c-2\""), server.cards[77L]!!.map { it["id"].toString() })
            compose.onNodeWithText("mir ···· 2222").assertExists()
        }
    }

    @Test
    fun theAddCardRowOpensTheCardLinkingPage() {
        openCardsList().use { scenario ->
            compose.onNodeWithText("Добавить новую карту").performClick()
            compose.waitUntil(10_000) {
                var id = 0
                scenario.onActivity { id = it.navController.currentDestination!!.id }
                id == R.id.addCardFragment
            }
        }
    }

    @Test
    fun aDeleteTheServerRefusesOpensTheErrorScreen() {
        openCardsList().use { scenario ->
            // The card was unlinked elsewhere meanwhile: the server no longer knows it.
            server.cards[77L]!!.removeIf { it["id"].toString() == "\"c-1\"" }
            deleteFirstCard()
            compose.waitUntil(10_000) {
                var id = 0
                scenario.onActivity { id = it.navController.currentDestination!!.id }
                id == R.id.resultFragment
            }
        }
    }
}

/**
 * The saved cards of client 77 (with [cards] on the server), opened where the app opens them: the profile's link, its
 * settings, then their payment methods.
 */
internal fun ComposeTestRule.openPaymentMethods(vararg cards: JsonObject): ActivityScenario<MainActivity> {
    val server = StandInServer.shared
    server.cards[77L] = CopyOnWriteArrayList(cards.toList())
    server.putClient(77L, """{"clientInfo":{"firstName":"Иван","lastName":"Петров","phone":"79990001122"}}""")
    val link = Uri.parse("https://links.shop.example/profile?clientId=77")
    val scenario = ActivityScenario.launch<MainActivity>(
        Intent(Intent.ACTION_VIEW, link, ApplicationProvider.getApplicationContext(), MainActivity::class.java),
    )
    fun waitForText(text: String) = waitUntil(10_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    waitForText("Петров Иван")
    for (control in listOf("Settings", "Payment methods")) {
        waitForText(control)
        onNodeWithText(control).performClick()
    }
    return scenario
}
