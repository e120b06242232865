package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.options.PaymentItem
import androidx.compose.ui.test.onAllNodesWithText
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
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
 * Pay the next instalment from the app's start: the order opens by its link, the order screen's row
 * of a payment, tapped, sends its event (`StateHolder(BrandBannerType(paymentId))`), and the order sheet opens the payment's
 * screen (`PaymentOptionsFragment`) with that payment's rows and its pay button; the button opens the payment's
 * confirmation, whose confirm pays the payment with the order's card on the server, once however often it is tapped
 * while the payment runs, and shows the payment's success screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class PayNextPaymentTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    // A tall screen: the second payment's row comes under the schedule's summary, below a small screen's fold.
    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun aPaymentsItemOpensItsPaymentScreen() {
        StandInServer.shared.screens.putScreen("full_order_info_screen", """{"key": "full_order_info_screen", "version": 1, "states": []}""")
        StandInServer.shared.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""")
        StandInServer.shared.orders.put(77L, Json.parseToJsonElement(
            """{"id":"4202","name":"Table","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":500.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"},
            {"id":"p2","type":"MAIN","number":2,"amount":700.0,"date":"2099-03-10T10:00:00+03:00","status":"scheduled"}]}""").jsonObject)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("net.example.app://orders/4202?clientId=77"))
        ActivityScenario.launch<MainActivity>(link.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).use { scenario ->
            var sent = false
            var rows: List<String> = emptyList()
            compose.waitUntil(40_000) {
                scenario.onActivity { activity ->
                    val manager = activity.supportFragmentManager
                    if (!sent) {
                        val screen = manager.find<OrderInfoFragment>() ?: return@onActivity
                        // The payment's row as the order screen's list draws it, tapped.
                        val row = screen.adapter.items.indexOfFirst { (it as? PaymentItem)?.paymentId == "p2" }
                        val list = activity.findViewById<RecyclerView>(R.id.orderItemsList) ?: return@onActivity
                        list.findViewHolderForAdapterPosition(row)?.itemView?.performClick() ?: return@onActivity
                        sent = true
                    }
                    val payment = manager.find<PaymentOptionsFragment>()?.view ?: return@onActivity
                    val list = payment.findRecyclerView() ?: return@onActivity
                    rows = (0 until list.childCount).mapNotNull { (list.getChildAt(it) as? TextView)?.text?.toString() }
                }
                rows.isNotEmpty()
            }
            assertEquals(listOf("2: 700.0", "2099-03-10", "Оплатить", "Погасить весь заказ"), rows)
        }
    }

    @Test
    fun thePayButtonPaysThePaymentWithTheOrdersCard() {
        StandInServer.shared.screens.putScreen("full_order_info_screen", """{"key": "full_order_info_screen", "version": 1, "states": []}""")
        StandInServer.shared.screens.putScreen(
            "pay_success_screen_popup",
            """{"key": "pay_success_screen_popup", "version": 1, "states": [{"key": "pay_success_screen_popup", "content": [
                 {"key": "title", "version": 1, "text": "Платёж принят"}]}]}""",
        )
        StandInServer.shared.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""")
        StandInServer.shared.orders.put(77L, Json.parseToJsonElement(
            """{"id":"4203","name":"Sofa","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "card":{"id":"c-1","type":"visa","partialCardNumber":"1111"},
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":500.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}]}""").jsonObject)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("net.example.app://orders/4203?clientId=77"))
        ActivityScenario.launch<MainActivity>(link.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).use { scenario ->
            // The payment's row on the order screen, the pay button on its payment screen, then its confirmation's.
            val payment = scenario.openPayment(compose, "p1")
            val pay = scenario.await { _ -> button(payment, "Оплатить") }!!
            scenario.onActivity { pay.performClick() }
            val confirmation = scenario.await { it.supportFragmentManager.find<OrderPaymentConfirmationFragment>()?.view }!!
            val confirm = scenario.await { _ -> button(confirmation, "Оплатить") }!!
            // The confirm is tapped twice: a tap while the payment runs pays nothing more.
            scenario.onActivity { repeat(2) { confirm.performClick() } }
            compose.waitUntil(20_000) { compose.onAllNodesWithText("Платёж принят").fetchSemanticsNodes().isNotEmpty() }
            assertEquals(listOf("p1" to "c-1"), StandInServer.shared.orders.paid.filter { it.first == "p1" })
        }
    }

    private fun android.view.View.findRecyclerView(): RecyclerView? = when (this) {
        is RecyclerView -> takeIf { it.childCount > 0 }
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findRecyclerView() }
        else -> null
    }
}
