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
 * closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class DiscountDialogTest {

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

    @Test
    fun theDiscountScreenShowsAndTheCloseButtonClosesTheDialog() {
        StandInServer.shared.screens.putScreen(
            "special_screen_discount",
            """{"key": "special_screen_discount", "version": 1, "states": [{"key": "default", "content": [
                 {"key": "title", "version": 1, "text": "Скидка 300 ₽"},
                 {"key": "subtitle", "version": 1, "text": "С картой банка-партнёра"},
                 {"key": "firstButton", "version": 1, "button": {"text": "Оформить карту"}}]}]}""",
        )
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
}
