package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.payment2.NoCardSelection
import app.payment2.OrderDetailsViewModelState
import app.payment2.SbpIcon
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import com.valvotra.bnpl.presentation.module.sbp.SbpBanksFragment
import com.valvotra.bnpl.presentation.module.sbp.pickBank
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * Early repayment of a payment from the order screen: the payment's row, then its screen's pay button (the payment's
 * repayment event) opens the sheet's payment confirmation for that payment, offered through the bank (SBP) when the
 * payment allows it (with no bank bound, the bank list, where a bank pays it and its success shows); its confirm sends the repayment to the
 * server and shows the result. A payment's screen also offers the whole order
 * (`OptionFlowAction`), whose confirmation repays every due payment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class EarlyRepaymentTest {
    init {
        firstlaunch.markIntroShown()
        // The order screen's texts, whose config its payment rows need.
        StandInServer.shared.screens.putScreen("full_order_info_screen", """{"key": "full_order_info_screen", "version": 1, "states": []}""")
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Client 77's order [orderId] with one scheduled payment [paymentId] that the bank may repay, opened from the start. */
    private fun launchOrder(orderId: String, paymentId: String): ActivityScenario<MainActivity> {
        StandInServer.shared.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""")
        StandInServer.shared.orders.put(77L, Json.parseToJsonElement(
            """{"id":"$orderId","name":"Chair","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "sbp":{"bankId":"b1","bankName":"Bank"},
            "payments":[{"id":"$paymentId","type":"MAIN","number":1,"amount":500.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled",
            "isSbpPossible":true}]}""").jsonObject)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("net.example.app://orders/$orderId?clientId=77"))
        return ActivityScenario.launch(link.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
    }

    /** The loaded order screen's row of the payment, tapped, then its screen's pay button: the confirmation it opens. */
    private fun ActivityScenario<MainActivity>.repay(paymentId: String): Pair<OrderInfoFragment, OrderPaymentConfirmationFragment> {
        val pay = paymentScreenButton(paymentId, "Оплатить")
        onActivity { pay.performClick() }
        return await { it.supportFragmentManager.orderScreen() }!! to await { it.supportFragmentManager.find(OrderPaymentConfirmationFragment::class.java) }!!
    }

    @Test
    fun aPaymentsRepaymentOpensItsConfirmationWithTheBank() {
        launchOrder("4205", "p1").use { scenario ->
            val (screen, confirmation) = scenario.repay("p1")
            assertEquals("p1", confirmation.paymentAccountTypeId)
            // The payment's rows: its number and amount, then its date, then the confirm.
            val rows = scenario.await { _ -> texts(confirmation.requireView()).takeIf { "2099-02-10" in it } }
            assertEquals(listOf("1: 500.0", "2099-02-10", "Оплатить"), rows)
            assertSame(SbpIcon, (screen.viewModel.store.value as OrderDetailsViewModelState).paymentMethod)
        }
    }

    @Test
    fun theConfirmRepaysThePaymentThroughTheBankAndShowsItsSuccess() {
        launchOrder("4206", "p2").use { scenario ->
            val (_, confirmation) = scenario.repay("p2")
            val confirm = scenario.await { _ -> button(confirmation.requireView(), "Оплатить") }!!
            scenario.onActivity { confirm.performClick() }
            // The bank's repayment of that payment reaches the server.
            val request = scenario.await { _ -> StandInServer.shared.sbp.payments.values.firstOrNull { it.first == "4206" }?.second }!!
            assertEquals("p2", request["paymentId"]!!.jsonPrimitive.content)
            // The code shows the repayment's result, the success one: closing it goes back to the orders list.
            assertEquals(R.id.ordersFragment, scenario.resultClosesTo())
        }
    }

    @Test
    fun theWholeOrdersButtonRepaysEveryDuePaymentWithTheOrdersCard() {
        openOrder("""{"id":"4207","name":"Sofa","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "card":{"id":"c-7","type":"visa","partialCardNumber":"1111"},
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":500.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"},
            {"id":"p2","type":"MAIN","number":2,"amount":700.0,"date":"2099-03-10T10:00:00+03:00","status":"scheduled"}]}""").use { scenario ->
            // A payment's screen, as its row opens it, offers the whole order beside the payment.
            val full = scenario.paymentScreenButton("p1", "Погасить весь заказ")
            scenario.onActivity { full.performClick() }
            // Its confirmation is the whole order's: no payment's rows, its confirm.
            val confirmation = scenario.await { it.supportFragmentManager.find<OrderPaymentConfirmationFragment>()?.view }!!
            val confirm = scenario.await { _ -> button(confirmation, "Оплатить") }!!
            assertEquals(listOf("Оплатить"), texts(confirmation).filter { it.isNotEmpty() })
            scenario.onActivity { confirm.performClick() }
            // The server repays each due payment of the order with the order's card, and the success result opens.
            scenario.await { _ -> StandInServer.shared.orders.paid.filter { it.second == "c-7" }.takeIf { it.size == 2 } }
            assertEquals(listOf("p1" to "c-7", "p2" to "c-7"), StandInServer.shared.orders.paid.filter { it.second == "c-7" })
            assertEquals(R.id.redesignResultFragment, scenario.await { a -> a.navController.currentDestination?.id?.takeIf { it == R.id.redesignResultFragment } })
        }
    }

    /** A payment's screen, as its row opens it, once its button [text] shows: the button. */
    private fun ActivityScenario<MainActivity>.paymentScreenButton(paymentId: String, text: String): android.view.View =
        openPayment(compose, paymentId).let { payment -> await { _ -> button(payment, text) }!! }

    // A tall screen: the class's other orders come before this one on the orders list.
    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun theConfirmWithSbpAndNoBankAccountOpensTheBankListWhosePaymentShowsItsSuccess() {
        // The payments may be paid through the bank, but the order has no card and no bank account saved.
        StandInServer.shared.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""")
        StandInServer.shared.orders.put(77L, Json.parseToJsonElement("""{"id":"4208","name":"Sofa","partner":{"name":"Sofa Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":500.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled","isSbpPossible":true},
            {"id":"p2","type":"MAIN","number":2,"amount":700.0,"date":"2099-03-10T10:00:00+03:00","status":"scheduled","isSbpPossible":true}]}""").jsonObject)
        StandInServer.shared.screens.putScreen(
            "pay_success_sbp_screen_popup",
            """{"key": "pay_success_sbp_screen_popup", "version": 1, "states": [{"key": "pay_success_sbp_screen_popup", "content": [
                 {"key": "title", "version": 1, "text": "Оплачено через СБП"},
                 {"key": "firstButton", "version": 1, "button": {"text": "Хорошо", "appAction": "continue"}}]}]}""",
        )
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.tapInTurn("Меню", "My orders", "Sofa Hall")
            val (screen, confirmation) = scenario.repay("p1")
            assertSame(NoCardSelection, screen.viewModel.state.paymentMethod)
            val confirm = scenario.await { _ -> button(confirmation.requireView(), "Оплатить") }!!
            scenario.onActivity { confirm.performClick() }
            val (id, request) = scenario.await { _ -> StandInServer.shared.sbp.payments.entries.firstOrNull { it.value.first == "4208" } }!!
            assertEquals("p1", request.second["paymentId"]!!.jsonPrimitive.content)
            assertEquals(R.id.displaySbpBanks, scenario.destination())
            // A bank picked on the list's page; once the bank has paid, the list closes to the payment's success popup,
            // whose button goes back to the orders list, where the order has that payment paid.
            val web = scenario.await { it.supportFragmentManager.find<SbpBanksFragment>()?.webView?.takeIf { w -> shadowOf(w).lastLoadedUrl != null } }!!
            scenario.onActivity { pickBank(web, "bank1://sbp/pay/$id") }
            StandInServer.shared.sbp.pay(id)
            compose.tapInTurn("Хорошо")
            waitUntil(scenario) { it.navController.currentDestination!!.id == R.id.ordersFragment }
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Осталось оплатить: 700", substring = true).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    // A tall screen: the second payment's row comes under the schedule's summary, below a small screen's fold.
    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun theWholeOrdersButtonOfAnOverdueOrderOpensTheRepaymentsConfirmation() {
        openOrder("""{"id":"4209","name":"Armchair","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":500.0,"date":"2026-02-10T10:00:00+03:00","status":"scheduled"},
            {"id":"p2","type":"MAIN","number":2,"amount":700.0,"date":"2099-03-10T10:00:00+03:00","status":"scheduled"}]}""").use { scenario ->
            val full = scenario.paymentScreenButton("p2", "Погасить весь заказ")
            scenario.onActivity { full.performClick() }
            // The order asks to confirm first: the early repayment's confirmation shows the order.
            val confirmation = scenario.await { it.supportFragmentManager.find<EarlyRepaymentConfirmationFragment>()?.view }!!
            assertEquals("Armchair", scenario.await { _ -> texts(confirmation).firstOrNull { it.isNotEmpty() } })
        }
    }
}
