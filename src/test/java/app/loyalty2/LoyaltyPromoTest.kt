package app.loyalty2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.navigation4.ShowLoyaltyPromotionAction
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import java.time.ZonedDateTime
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
 * The loyalty promo of an order from the app's start (a client signed in on the last run): the promotion action
 * opens the promo, which shows the order's options that loyalty points pay, as the server gives them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class LoyaltyPromoTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun putOrder(id: String) = StandInServer.shared.orders.put(
        77L,
        Json.parseToJsonElement(
            """{"id":"$id","name":"Phone","createdAt":"${ZonedDateTime.now().minusDays(5)}","card":{"id":"card-9"},
               "payments":[{"id":"p1","type":"MAIN","number":1,"amount":500.0,"date":"${ZonedDateTime.now().plusDays(9)}","status":"scheduled"}],
               "options":[{"id":"o1","code":"shift"},{"id":"o2","code":"restructuring"},{"id":"o3","code":"split"}]}""",
        ).jsonObject,
    )

    private fun openPromo(orderId: String): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { it.navController.navigate(ShowLoyaltyPromotionAction(orderId)) }
        scenario.onActivity { assertEquals(R.id.loyaltyPromotionFragment, it.navController.currentDestination!!.id) }
        return scenario
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun thePromoShowsTheOrdersOptionsThatPointsPay() {
        putOrder("lo-1")
        openPromo("lo-1").use {
            waitForText("Оплатите опцию баллами")
            compose.onNodeWithText("Перенос платежа").assertExists()
            compose.onNodeWithText("Разделение платежа").assertExists()
            compose.onNodeWithText("restructuring").assertDoesNotExist()
        }
    }

    @Test
    fun aFailedLoadOffersARetryThatLoadsThePromo() {
        openPromo("lo-2").use {
            // The server does not know the order yet.
            waitForText("Не удалось загрузить предложение")
            putOrder("lo-2")
            compose.onNodeWithText("Повторить").performClick()
            waitForText("Перенос платежа")
        }
    }
}
