package com.valvotra.bnpl.presentation.module.orderdetails.fragment.discount

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.loyalty.CardAdded
import app.loyalty.NoCard
import app.navigation4.ShowDiscountDialog
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.ClientStatus
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount
import com.valvotra.bnpl.data.local.entity.option.OptionStatus
import com.valvotra.bnpl.data.local.entity.special.DiscountSpecialAlfa
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.destination
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The order's discount dialog from the app's start: `ShowDiscountDialog` with a discount whose special is available,
 * for a client without a card, opens it on the server's screen `special_screen_discount`, and its close button closes
 * it; for a client with a card its screen is `special_screen_discount_addcard`, which the server lacks: the dialog
 * closes. An order with a usable discount opened from its card in the orders list shows the dialog by itself (the
 * load's first events); its plain link does not, as the link's route `default` takes the place of the first events.
 * The dialog's buttons go to the order screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class DiscountDialogTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val option = OptionDiscount(
        "opt-2", "Скидка", null, 300.0, false, false, null, null,
        DiscountSpecialAlfa(
            "sp-2", "Скидка с картой", "alfa", "", "", "", "", "", "opt-2", "", 0, 300.0,
            DiscountSpecialAlfa.DiscountSpecialStatus.DiscountAvailable,
        ),
        0, "discount", null, OptionStatus.Available, null,
    )

    private fun ActivityScenario<MainActivity>.open(clientStatus: ClientStatus) {
        onActivity { it.navController.navigate(ShowDiscountDialog(option, clientStatus)) }
        waitForDestination(left = false)
    }

    private fun ActivityScenario<MainActivity>.waitForDestination(left: Boolean) =
        compose.waitUntil(10_000) { (destination() == R.id.discountDialog) != left }

    private fun putDiscountScreen() = StandInServer.shared.screens.putScreen(
        "special_screen_discount",
        """{"key": "special_screen_discount", "version": 1, "states": [{"key": "default", "content": [
             {"key": "title", "version": 1, "text": "Скидка 300 ₽"},
             {"key": "subtitle", "version": 1, "text": "С картой банка-партнёра"},
             {"key": "firstButton", "version": 1, "button": {"text": "Оформить карту", "appAction": "alfabank_selection"}}]}]}""",
    )

    @Test
    fun theDiscountScreenShowsAndTheCloseButtonClosesTheDialog() {
        putDiscountScreen()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.open(NoCard)
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Скидка 300 ₽").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("С картой банка-партнёра").assertExists()
            compose.onNodeWithText("Оформить карту").assertExists()

            compose.onNodeWithContentDescription("Закрыть").performClick()
            scenario.waitForDestination(left = true)
        }
    }

    @Test
    fun aScreenTheServerLacksClosesTheDialog() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.open(CardAdded)
            scenario.waitForDestination(left = true)
        }
    }

    /** The order 4218 with a usable discount, opened from its card in the orders list: its dialog shows by itself. */
    private fun openOrderWithItsDiscount(test: (ActivityScenario<MainActivity>) -> Unit) {
        putDiscountScreen()
        StandInServer.shared.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""")
        StandInServer.shared.orders.put(77L, Json.parseToJsonElement("""{"id":"4218","name":"Lamp","partner":{"name":"Lamp Hall"},
            "createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":600.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}],
            "options":[{"id":"d1","code":"discount","title":"Скидка","amount":300.0,"isAvailable":true,"status":"available",
              "special":{"id":"sp-1","title":"Скидка с картой","description":"alfa","status":"available",
                "links":[{"key":"anketa_url","url":"https://partner.test/form"},{"key":"delivery_url","url":"https://partner.test/delivery"}]}}]}""").jsonObject)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.navController.navigate(R.id.ordersFragment) }
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Lamp Hall").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Lamp Hall").performClick()
            // The order opened from its card (no link's route) shows its discount for the client without a card.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Скидка 300 ₽").fetchSemanticsNodes().isNotEmpty() }
            assertEquals(R.id.discountDialog, scenario.destination())
            test(scenario)
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun anOrderWithAUsableDiscountShowsTheDialogWhenItsCardOpensIt() = openOrderWithItsDiscount { }

    /**
     * The dialog's `alfabank_selection` button goes to the order screen as the option's `AlfaSelectionParcel`
     * (`DiscountAlfaCollector`), whose handler opens the partner card's delivery page in place of the dialog.
     */
    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun anAlfaSelectionButtonClosesTheDialogAndTheOrderOpensTheCardsDelivery() = openOrderWithItsDiscount { scenario ->
        compose.onNodeWithText("Оформить карту").performClick()
        compose.waitUntil(15_000) { scenario.destination() == R.id.webCardDetailsFragment }
        scenario.onActivity {
            assertEquals("https://partner.test/delivery", it.navController.currentBackStackEntry!!.arguments!!.getString("url"))
        }
        assertEquals(0, compose.onAllNodesWithText("Скидка 300 ₽").fetchSemanticsNodes().size)
    }
}
