package app.loyalty2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import app.navigation4.ShowLoyaltyPromotionAction
import app.loyalty.datepicker.LoyaltyDatePickerFragment
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderModalView
import java.time.ZonedDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The loyalty promo of an order from the app's start (a client signed in on the last run): the promotion action
 * opens the promo, which shows the order's options that loyalty points pay, as the server gives them; a tapped date
 * option opens the loyalty date picker, a tapped shift or split is bought with points (`payment_option_loyalty`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class LoyaltyPromoTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun putOrder(id: String) = StandInServer.shared.orders.put(
        77L,
        Json.parseToJsonElement(
            """{"id":"$id","name":"Phone","createdAt":"${ZonedDateTime.now().minusDays(5)}","card":{"id":"card-9"},
               "payments":[{"id":"p1","type":"MAIN","number":1,"amount":500.0,"date":"${ZonedDateTime.now().plusDays(9)}","status":"scheduled"}],
               "options":[{"id":"o1","code":"shift","amount":200.0,"shiftLabel":"p1","isAvailable":true,"status":"available"},
                 {"id":"o2","code":"restructuring","status":"available"},{"id":"o3","code":"split","amount":150.0,"status":"available"},
                 {"id":"o4","code":"change_date","amount":100.0,"daysCount":3,"status":"available"}]}""",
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

    private fun <T> onActivity(scenario: ActivityScenario<MainActivity>, block: (MainActivity) -> T): T {
        var result: Any? = null
        scenario.onActivity { result = block(it) }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private fun promoState(scenario: ActivityScenario<MainActivity>) = onActivity(scenario) { activity ->
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.childFragmentManager.fragments.filterIsInstance<LoyaltyPromoFragment>().single().viewModel.state.value as LoyaltyPromoState
    }

    /** The client's points (the stand-in keeps those spent across tests: they start from none here). */
    private fun putPoints(balance: Int, isBlocked: Boolean = false) {
        StandInServer.shared.putClient(77L, """{"clientInfo":{"firstName":"Ivan","phone":"79990001122"},
            "loyalty":{"balance":$balance,"isBlocked":$isBlocked,"url":[]}}""")
        StandInServer.shared.loyalty.spent.remove("77")
    }

    /** The promo of a new order [orderId], with its option [name] tapped. */
    private fun tapOption(orderId: String, name: String): ActivityScenario<MainActivity> {
        putOrder(orderId)
        val scenario = openPromo(orderId)
        waitForText(name)
        compose.onNodeWithText(name).performClick()
        return scenario
    }

    @Test
    fun theDateOptionOpensTheDatePickerWithIt() {
        tapOption("lo-3", "Смена даты платежа").use { scenario ->
            compose.waitUntil(10_000) {
                onActivity(scenario) { activity ->
                    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    host.childFragmentManager.fragments.filterIsInstance<BaseOrderModalView>().singleOrNull()
                        ?.childFragmentManager?.fragments?.any { it is LoyaltyDatePickerFragment } == true
                }
            }
            val option = onActivity(scenario) {
                @Suppress("DEPRECATION")
                it.navController.currentBackStackEntry!!.arguments!!.getParcelable<OptionDate>("optionLoyalty")
            }
            assertEquals("o4", option!!.id)
            assertEquals("p1", option.firstUnpaidPayment.id)
        }
    }

    @Test
    fun theShiftIsBoughtWithPoints() {
        putPoints(500)
        tapOption("lo-4", "Перенос платежа").use { scenario ->
            compose.waitUntil(10_000) { promoState(scenario).optionId == "o1" }
            assertEquals(200, StandInServer.shared.loyalty.spent.remove("77"))
        }
    }

    @Test
    fun theSplitIsBoughtWithPoints() {
        putPoints(100)
        tapOption("lo-5", "Разделение платежа").use { scenario ->
            compose.waitUntil(10_000) { promoState(scenario).isAnyOptionBought }
            assertEquals(100, StandInServer.shared.loyalty.spent.remove("77"))
            waitForText("Разделение платежа")
        }
    }

    @Test
    fun aFailedPurchaseOpensTheLoyaltyErrorScreen() {
        putPoints(500, isBlocked = true)
        StandInServer.shared.screens.putScreen(
            "error_screen_loyalty",
            """{"key": "error_screen_loyalty", "version": 1, "states": [{"key": "error_screen_loyalty", "content": [
                 {"key": "title", "version": 1, "text": "Баллы сейчас недоступны"}]}]}""",
        )
        tapOption("lo-6", "Перенос платежа").use { scenario ->
            compose.waitUntil(10_000) { onActivity(scenario) { it.navController.currentDestination?.id } == R.id.resultFragment }
            waitForText("Баллы сейчас недоступны")
            assertTrue(StandInServer.shared.loyalty.spent["77"] == null)
        }
    }
}
