package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import com.valvotra.bnpl.presentation.main.MainActivity
import androidx.recyclerview.widget.RecyclerView
import com.valvotra.bnpl.R
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import app.loyalty.OrderDetails
import app.options.DocumentItem
import app.payment2.SbpIcon
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import app.payment2.MainViewModelSecondary
import app.state2.Ready
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.cards.api.domain.models.SbpInfo
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The order details screen from the app's start (an order's link): its host opens, its view model loads the order from
 * the server and its start screen (`OrderInfoFragment`) shows the order's partner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class, qualifiers = "w411dp-h1600dp")
class OrderDetailsTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theHostOpensAndLoadsTheOrder() {
        openOrder().use { scenario ->
            // The view model is set when the host's first screen attaches.
            val order = scenario.await { (it.supportFragmentManager.host()!!.viewModel.state.orderDetails as? Ready)?.data as OrderDetails? }
            assertEquals("4201", order?.id)
            assertEquals("Furniture Hall", order?.partner?.name)
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Furniture Hall").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    /**
     * The start screen's rows (`cg/OrderDetailsBlock`, drawn by the order screen's list) from the screen's server texts:
     * the schedule's title, a paid payment with the "paid" texts and a due one with the default texts.
     */
    @Test
    fun theStartScreenListsThePaymentsWithTheirTexts() {
        fun texts(state: String, price: String, sub: String) = """{"key": "$state", "content": [
            {"key": "paymentPrice", "version": 1, "text": "$price"}, {"key": "paymentSubText", "version": 1, "text": "$sub"}]}"""
        StandInServer.shared.screens.putScreen("full_order_info_screen",
            """{"key": "full_order_info_screen", "version": 1, "states": [{"key": "full_order_info_screen", "content": [
            {"key": "paymentScheduleTitle", "version": 1, "text": "График платежей"},
            {"key": "choseCardTitle", "version": 1, "text": "Способ оплаты"},
            {"key": "paymentSchedule", "version": 1, "states": [${texts("paid", "Оплачен", "Спасибо")}, ${texts("default", "К оплате", "По графику")}]}]}]}""")
        openOrder("""{"id":"4203","name":"Lamp","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":300.0,"date":"2026-01-10T10:00:00+03:00","status":"paid"},
            {"id":"p2","type":"MAIN","number":2,"amount":300.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}]}""").use { scenario ->
            var rows = emptyList<String>()
            compose.waitUntil(30_000) {
                scenario.onActivity {
                    val list = it.findViewById<RecyclerView>(R.id.orderItemsList) ?: return@onActivity
                    rows = (0 until list.childCount).mapNotNull { i -> (list.getChildAt(i) as? TextView)?.text?.toString() }.filter(String::isNotEmpty)
                }
                rows.size >= 3
            }
            assertEquals(listOf("График платежей", "Оплачен\nСпасибо", "К оплате\nПо графику"), rows.take(3))
        }
    }

    /**
     * The schedule's summary, the list's first row (`PaymentsSummaryItem`): the payments paid and left, the sum left to
     * pay and a control for the late payment and each option the order allows, each opening its screen in the order's
     * sheet; the list takes the screen's width (less the screen's padding) once its rows are in.
     */
    @Test
    fun theSummaryShowsThePaymentsLeftAndOpensTheLatePaymentAndTheOptions() {
        listOf("full_order_info_screen", "order_move_screen", "order_universal_option_screen", "order_restructuring_option_screen").forEach {
            StandInServer.shared.screens.putScreen(it, """{"key": "$it", "version": 1, "states": []}""")
        }
        // p2 is the payment the server flags (isPaidEarly, kept by the order's load as the schedule's aggregated flag,
        // which the summary reads as the nearest late payment).
        openOrder("""{"id":"5101","name":"Sofa","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":2500.0,"date":"2026-01-10T10:00:00+03:00","status":"paid"},
            {"id":"p2","type":"MAIN","number":2,"amount":2500.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled","isPaidEarly":true},
            {"id":"p3","type":"MAIN","number":3,"amount":2500.0,"date":"2099-03-10T10:00:00+03:00","status":"scheduled"}],
            "options":[{"id":"s1","code":"shift","title":"Shift","shiftLabel":"p2","isAvailable":true,"status":"available"},
            {"id":"sp3","code":"split","title":"Split in three","paymentsCount":3,"isAvailable":true,"status":"available"},
            {"id":"o-r","code":"restructuring","title":"Restructure","serialNumber":1,"amount":5000.0,"isAvailable":true,"monthsCount":6,"status":"available"}]}""").use { scenario ->
            var laidOut: RecyclerView? = null
            compose.waitUntil(30_000) {
                scenario.onActivity { laidOut = it.findViewById<RecyclerView>(R.id.orderItemsList)?.takeIf { l -> l.childCount > 0 && !l.isLayoutRequested } }
                laidOut != null
            }
            val list = laidOut!!
            val screen = scenario.await { it.supportFragmentManager.orderScreen() }!!
            val padding = (screen.screenConfig.totalPaddingDp * screen.resources.displayMetrics.density).roundToInt()
            assertEquals(screen.requireView().width - 2 * padding, list.width)
            val summary = list.getChildAt(0)
            assertEquals(list.width, summary.width)
            assertEquals(listOf("Оплачено платежей: 1, осталось: 2", "Осталось оплатить: 5\u00a0000\u00a0₽", "Просроченный платёж",
                "Погасить весь заказ", "Перенести платёж", "Разделить платежи", "Реструктуризация"), texts(summary))
            val opened = listOf(
                R.id.orderSummaryLatePayment to PaymentOptionsFragment::class.java,
                R.id.orderSummaryEarlyRepayment to OrderPaymentConfirmationFragment::class.java,
                R.id.orderSummaryShift to OrderMoveFragment::class.java,
                R.id.orderSummarySplit to OrderUniversalOptionFragment::class.java,
                R.id.orderSummaryRestructuring to OrderRestructuringOptionFragment::class.java,
            ).map { (control, type) ->
                scenario.onActivity { it.findViewById<View>(control).performClick() }
                scenario.await { it.supportFragmentManager.find(type)?.takeIf { f -> f.view != null } }
            }
            assertEquals("p2", (opened[0] as PaymentOptionsFragment?)?.paymentOptionId)
            assertEquals(5, opened.filterNotNull().size)
        }
    }

    /**
     * The card result of the order screen: a method chosen to pay with reaches the order's store; one chosen as default
     * becomes the order's default on the server and then its default and paying method.
     */
    @Test
    fun aChosenCardPaysAndAChosenSbpAccountIsDefault() {
        openOrder().use { scenario ->
            val card = CardInfo("c1", "visa", "4444")
            val sbp = SbpInfo("s1", null)
            val viewModel = scenario.await { it.supportFragmentManager.host()!!.viewModel }!!
            scenario.onActivity {
                viewModel.selectPaymentMethod(card)
                viewModel.dispatch(MainViewModelSecondary(sbp))
            }
            val state = scenario.await { viewModel.state.takeIf { it.defaultSbpCard != null } }
            assertEquals(card, state?.paymentCard)
            assertSame(SbpIcon, state?.paymentMethod)
            assertEquals(sbp, state?.defaultSbpCard)
        }
    }

    /** The loaded order screen takes its link's route as its first event (`OrderEventCollector`): the sheet's screen it opens. */
    private fun <T : Fragment> ActivityScenario<MainActivity>.followTheLinksRoute(type: Class<T>): T =
        await { it.supportFragmentManager.find(type)?.takeIf { c -> c.view != null } }!!

    private val twoPayments = """{"id":"4208","name":"Desk","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
        "payments":[{"id":"p1","type":"MAIN","number":1,"amount":300.0,"date":"2026-01-10T10:00:00+03:00","status":"paid"},
        {"id":"p2","type":"MAIN","number":2,"amount":300.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}]}"""

    @Test
    fun theFullPaymentLinkOpensTheWholeOrdersConfirmation() {
        openOrder(twoPayments, link = "/fullpay?clientId=77").use { scenario ->
            val confirmation = scenario.followTheLinksRoute(OrderPaymentConfirmationFragment::class.java)
            // The whole order's: no payment's rows, only its confirm.
            assertEquals(listOf("Оплатить"), scenario.await { _ -> texts(confirmation.requireView()).filter { it.isNotEmpty() }.takeIf { it.isNotEmpty() } })
        }
    }

    @Test
    fun theSinglePaymentLinkOpensThePaymentDue() {
        openOrder(twoPayments, link = "/singlepay?clientId=77").use { scenario ->
            // The first payment still to be paid, not the paid one before it.
            assertEquals("p2", scenario.followTheLinksRoute(OrderPaymentConfirmationFragment::class.java).paymentAccountTypeId)
        }
    }

    @Test
    fun anOptionsLinkOpensThatOptionsScreen() {
        StandInServer.shared.screens.putScreen("order_universal_option_screen", """{"key": "order_universal_option_screen", "version": 1, "name": "Option", "states": []}""")
        openOrder("""{"id":"4209","name":"Sofa","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":900.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}],
            "options":[{"id":"123","code":"split","title":"Split in three","description":"Three payments of 300","paymentsCount":3,"isAvailable":true,"status":"available"}]}""",
            link = "?optionId=123&clientId=77").use { scenario ->
            // The link's option is a split: the sheet's split screen lists the order's split variants.
            val split = scenario.followTheLinksRoute(OrderUniversalOptionFragment::class.java)
            assertEquals(listOf("Split in three", "Three payments of 300"), scenario.await { _ -> texts(split.requireView()).ifEmpty { null } })
        }
    }

    @Test
    fun theFullPaymentLinkOfAnOrderThatCantBeRepaidEarlyShowsTheLock() {
        StandInServer.shared.screens.putScreen("order_payment_screen_lock", """{"key": "order_payment_screen_lock", "version": 1,
            "states": [{"key": "default", "content": [{"key": "title", "version": 1, "text": "Досрочное погашение недоступно"}]}]}""")
        // The server does not let this order be repaid early.
        openOrder("""{"id":"4210","name":"Desk","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00","canPayEarly":false,
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":300.0,"date":"2099-01-10T10:00:00+03:00","status":"scheduled"}]}""",
            link = "/fullpay?clientId=77").use { scenario ->
            scenario.await { it.supportFragmentManager.find<EarlyRepaymentForbiddanceDialogFragment>() }!!
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Досрочное погашение недоступно").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    /** An order whose load the server refuses, opened from the orders list, shows the load error; its button leaves the order. */
    @Test
    fun aServerErrorsButtonGoesBackFromTheOrder() {
        val server = StandInServer.shared
        server.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""")
        server.orders.put(77L, Json.parseToJsonElement("""{"id":"4213","name":"Bed","partner":{"name":"Sleep Shop"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":300.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}]}""").jsonObject)
        server.orders.failing += "4213"
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // Меню -> My orders -> the order -> its drawn load error's button.
            compose.tapInTurn("Меню", "My orders", "Sleep Shop")
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Повторить").fetchSemanticsNodes().isNotEmpty() }
            assertEquals(R.id.orderDetailsFragment, scenario.destination())
            compose.onNodeWithText("Повторить").performClick()
            waitUntil(scenario) { it.navController.currentDestination!!.id == R.id.ordersFragment }
        }
    }

    /**
     * An order whose split has a special with no links fails the load's check: the screen shows its load error, and its
     * retry loads the order again without that option.
     */
    @Test
    fun anOrderThatFailsToLoadShowsTheErrorAndItsRetryShowsTheOrder() {
        openOrder("""{"id":"4212","name":"Bed","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":300.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}],
            "options":[{"id":"sp3","code":"split","title":"Split","paymentsCount":3,"isAvailable":true,"status":"available",
            "special":{"id":"s1","title":"Спецпредложение","description":"alfa"}}]}""").use {
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Повторить").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Повторить").performClick()
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Furniture Hall").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    /** With the order documents switched on, a document's row downloads the document from the server and opens it. */
    @Test
    fun aDocumentsRowDownloadsAndOpensTheDocument() {
        val server = StandInServer.shared
        server.putConfig("app_properties_android.json", """{"properties": [{"name": "use_fz_283_documents_in_order", "isEnabled": true}]}""")
        server.screens.putScreen("full_order_info_screen", """{"key": "full_order_info_screen", "version": 1, "states": [{"key": "full_order_info_screen",
            "content": [{"key": "paymentScheduleTitle", "version": 1, "text": "График платежей"}, {"key": "choseCardTitle", "version": 1, "text": "Способ оплаты"},
            {"key": "paymentSchedule", "version": 1, "states": [{"key": "default", "content": [{"key": "paymentPrice", "version": 1, "text": "К оплате"},
            {"key": "paymentSubText", "version": 1, "text": "По графику"}]}, {"key": "paid", "content": [{"key": "paymentPrice", "version": 1, "text": "Оплачен"},
            {"key": "paymentSubText", "version": 1, "text": "Спасибо"}]}]}]}]}""")
        try {
            openOrder("""{"id":"4211","name":"Shelf","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
                "payments":[{"id":"p1","type":"MAIN","number":1,"amount":300.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}],
                "documents":[{"id":"doc-1","title":"Договор","type":"order"}]}""").use { scenario ->
                // The document's row, as the order screen's list draws it.
                var view: android.view.View? = null
                compose.waitUntil(30_000) {
                    scenario.onActivity { a ->
                        val adapter = a.supportFragmentManager.orderScreen()?.adapter ?: return@onActivity
                        val row = adapter.items.indexOfFirst { it is DocumentItem }.takeIf { it >= 0 } ?: return@onActivity
                        val list = a.findViewById<RecyclerView>(R.id.orderItemsList) ?: return@onActivity
                        view = adapter.createViewHolder(list, adapter.getItemViewType(row)).also { adapter.bindViewHolder(it, row) }.itemView
                    }
                    view != null
                }
                assertEquals("Договор", (view as TextView).text.toString())
                scenario.onActivity { view!!.performClick() }
                val app = ApplicationProvider.getApplicationContext<android.app.Application>()
                val opened = scenario.await { _ -> shadowOf(app).nextStartedActivity?.takeIf { it.action == android.content.Intent.ACTION_VIEW } }!!
                assertEquals("content://com.valvotra.bnpl.fileprovider/documents/doc-1.txt", opened.data.toString())
                // The file it opens is the server's document, written to the document cache.
                assertEquals("Договор", java.io.File(app.cacheDir, "documents_cache/doc-1.txt").readText().lines().first())
            }
        } finally {
            server.putConfig("app_properties_android.json", """{"properties": []}""")
        }
    }
}
