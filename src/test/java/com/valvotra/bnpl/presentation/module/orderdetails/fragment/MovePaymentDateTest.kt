package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.loyalty.OrderDetails
import app.payment2.BottomSheetAction
import app.payment2.ChangeOptionDateAction
import app.payment2.NoCardSelection
import app.payment2.OrderDetailsViewModelState
import app.payment2.OrderPaymentViewModel
import app.payment2.PurchaseOptionParam
import app.payment2.SelectOptionAction
import app.payment2.OptionalInput
import app.payment2.SelectShiftOptionAction
import app.state2.Ready
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import java.time.ZonedDateTime
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * Moving a payment date from the app's start (the order's link): the order's date option opens the date picker
 * (`OrderDateFragment`), whose apply button moves the option to the day its wheel stands on; the date option with a picked date, or the shift option, opens the order sheet's move confirmation (`OrderMoveConfirmationFragment`) with the option's rows,
 * and the order's store keeps the option to buy with its new date.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class MovePaymentDateTest {
    init { firstlaunch.markIntroShown() }

    /** Opens order 4301 of client 77, with a date option and a shift option, then runs [step] on its view model. */
    private fun moveFromOrder(
        screen: Class<out Fragment> = OrderMoveConfirmationFragment::class.java,
        step: (OrderPaymentViewModel, OrderDetails) -> Unit,
    ): Pair<List<String>, OrderDetailsViewModelState> {
        StandInServer.shared.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""")
        StandInServer.shared.orders.put(77L, Json.parseToJsonElement(
            """{"id":"4301","name":"Sofa","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":700.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}],
            "options":[{"id":"d1","code":"change_date","title":"Move a payment","description":"Up to 30 days","daysCount":30,"status":"available"},
            {"id":"s1","code":"shift","title":"Shift the schedule","description":"One month later","shiftLabel":"p1","isAvailable":true,"status":"available"}]}""").jsonObject)
        // The confirmation's server-templated screen, which the order's load reads with the order.
        listOf("order_date_datepicker_screen", "order_move_screen", "order_move_confirmation_screen").forEach {
            StandInServer.shared.screens.putScreen(it, """{"key": "$it", "version": 1, "name": "Move", "states": []}""")
        }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("net.example.app://orders/4301?clientId=77"))
        ActivityScenario.launch<MainActivity>(link.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).use { scenario ->
            var rows = emptyList<String>()
            var state: OrderDetailsViewModelState? = null
            var sent = false
            val deadline = System.currentTimeMillis() + 30_000
            while (rows.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity {
                    val viewModel = runCatching { it.supportFragmentManager.find(OrderDetailsFragment::class.java)?.viewModel }.getOrNull() ?: return@onActivity
                    state = viewModel.store.value as OrderDetailsViewModelState
                    val order = (state!!.orderDetails as? Ready)?.data as OrderDetails? ?: return@onActivity
                    if (!sent) {
                        step(viewModel, order)
                        sent = true
                    }
                    val confirmation = it.supportFragmentManager.find(screen) ?: return@onActivity
                    rows = confirmation.view?.let(::texts).orEmpty()
                }
            }
            return rows to state!!
        }
    }

    @Test
    fun theDateOptionOpensTheDatePicker() {
        val (rows, _) = moveFromOrder(OrderDateFragment::class.java) { viewModel, _ -> viewModel.dispatch(SelectOptionAction("d1")) }
        assertEquals(listOf("Move a payment", "Up to 30 days"), rows.take(2))
    }

    /** Taps the view that [find] gives of [screen]'s view once it shows it (checked on the main thread every 100 ms). */
    private fun tapWhenShown(screen: Class<out Fragment>, find: (View) -> View?) {
        val tapped = AtomicBoolean()
        thread(isDaemon = true) {
            while (!tapped.get()) {
                Thread.sleep(100)
                Handler(Looper.getMainLooper()).post {
                    val activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).singleOrNull() as MainActivity? ?: return@post
                    val view = activity.supportFragmentManager.find(screen)?.view?.also(::texts)?.let(find)
                    if (view != null && !tapped.getAndSet(true)) view.performClick()
                }
            }
        }
    }

    /** Taps the date picker's apply button once the picker shows its days. */
    private fun applyOnThePicker() = tapWhenShown(OrderDateFragment::class.java) { it.findViewById(R.id.date_picker_apply_button) }

    @Test
    fun theDateAppliedOnThePickerOpensTheMoveConfirmation() {
        val (rows, state) = moveFromOrder { viewModel, _ ->
            viewModel.dispatch(SelectOptionAction("d1"))
            applyOnThePicker()
        }
        // The wheel stands on the first day after the unpaid payment's date until it is moved.
        val firstDay = ZonedDateTime.parse("2099-02-11T10:00:00+03:00")
        assertEquals(listOf("Move a payment", "Up to 30 days", "2099-02-11", "Оплатить"), rows)
        assertEquals(firstDay.toInstant(), state.purchaseOptionParam!!.newPaymentDate!!.toInstant())
    }

    @Test
    fun aPickedDateOpensTheMoveConfirmation() {
        val newDate = ZonedDateTime.parse("2099-03-01T10:00:00+03:00")
        val (rows, state) = moveFromOrder { viewModel, order ->
            viewModel.dispatch(ChangeOptionDateAction(order.optionsSpecialAlfa.first { it.id == "d1" } as OptionDate, newDate))
        }
        assertEquals(listOf("Move a payment", "Up to 30 days", "2099-03-01", "Оплатить"), rows)
        assertEquals(PurchaseOptionParam("d1", newDate), state.purchaseOptionParam)
    }

    @Test
    fun theShiftTappedOnTheMoveScreenOpensTheMoveConfirmationWithoutADate() {
        // The move link's action opens the move screen listing the order's shifts; the shift's row chooses it.
        val (rows, state) = moveFromOrder { viewModel, _ ->
            viewModel.dispatch(OptionalInput(null, false, 1))
            tapWhenShown(OrderMoveFragment::class.java) { button(it, "Shift the schedule") }
        }
        assertEquals(listOf("Shift the schedule", "One month later", "Оплатить"), rows)
        assertEquals(PurchaseOptionParam("s1", null), state.purchaseOptionParam)
    }

    /**
     * Opens order [orderId] with a date option d2 and a shift option s2 and the order's card c-2, sends what [choose]
     * makes of the loaded order, taps the move confirmation's confirm, and checks that the option [bought] is bought
     * with the card on the server and that the code shows the buy's result.
     */
    private fun buyFromTheConfirmation(orderId: String, bought: String, choose: (OrderDetails) -> app.payment2.OrderAction) {
        StandInServer.shared.screens.putScreen("order_move_confirmation_screen", """{"key": "order_move_confirmation_screen", "version": 1, "states": []}""")
        openOrder("""{"id":"$orderId","name":"Sofa","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "card":{"id":"c-2","type":"visa","partialCardNumber":"2222"},
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":700.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}],
            "options":[{"id":"d2","code":"change_date","title":"Move a payment","description":"Up to 30 days","daysCount":30,"status":"available"},
            {"id":"s2","code":"shift","title":"Shift the schedule","description":"One month later","shiftLabel":"p1","isAvailable":true,"status":"available"}]}""").use { scenario ->
            val viewModel = scenario.loadedOrder()!!
            scenario.onActivity { viewModel.dispatch(choose((viewModel.state.orderDetails as Ready).data as OrderDetails)) }
            val confirm = scenario.await { button(it.supportFragmentManager.find<OrderMoveConfirmationFragment>()!!.requireView(), "Оплатить") }!!
            scenario.onActivity { confirm.performClick() }
            assertEquals(bought to "c-2", scenario.await { _ -> StandInServer.shared.orders.bought.firstOrNull { it.first == bought } })
            assertEquals(R.id.ordersFragment, scenario.resultClosesTo())
        }
    }

    @Test
    fun theConfirmBuysTheShiftWithTheOrdersCardAndShowsItsResult() = buyFromTheConfirmation("4302", "s2") { order ->
        SelectShiftOptionAction(order.optionsSpecialAlfa.first { it.id == "s2" } as OptionShift, false)
    }

    @Test
    fun theConfirmBuysThePickedDateWithTheOrdersCardAndShowsItsResult() = buyFromTheConfirmation("4303", "d2") { order ->
        ChangeOptionDateAction(order.optionsSpecialAlfa.first { it.id == "d2" } as OptionDate, ZonedDateTime.parse("2099-03-01T10:00:00+03:00"))
    }

    /** With SBP chosen and no bank account saved, the confirm opens the SBP bank list, which opens the move's payment. */
    @Test
    fun theConfirmWithSbpAndNoAccountOpensTheBankListThatPaysTheMove() {
        StandInServer.shared.screens.putScreen("order_move_confirmation_screen", """{"key": "order_move_confirmation_screen", "version": 1, "states": []}""")
        openOrder("""{"id":"4306","name":"Sofa","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":700.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}],
            "options":[{"id":"d6","code":"change_date","title":"Move a payment","description":"Up to 30 days","daysCount":30,"status":"available"}]}""").use { scenario ->
            val viewModel = scenario.loadedOrder()!!
            val order = (viewModel.state.orderDetails as Ready).data as OrderDetails
            scenario.onActivity {
                viewModel.dispatch(BottomSheetAction.ShowAction(NoCardSelection, 0))
                viewModel.dispatch(ChangeOptionDateAction(order.optionsSpecialAlfa.first { it.id == "d6" } as OptionDate, ZonedDateTime.parse("2099-03-01T10:00:00+03:00")))
            }
            val confirm = scenario.await { button(it.supportFragmentManager.find<OrderMoveConfirmationFragment>()!!.requireView(), "Оплатить") }!!
            scenario.onActivity { confirm.performClick() }
            val request = scenario.await { _ -> StandInServer.shared.sbp.payments.values.firstOrNull { it.first == "4306" }?.second }!!
            assertEquals("d6", request["option"]!!.jsonObject["id"]!!.jsonPrimitive.content)
            assertEquals(R.id.displaySbpBanks, scenario.destination())
        }
    }

    @Test
    fun theConfirmBuysTheShiftWithPointsWhenTheyPayIt() {
        // The shift chosen with autoPay checks what points pay; the client's 100 points pay part of it.
        StandInServer.shared.screens.putScreen("order_move_confirmation_screen", """{"key": "order_move_confirmation_screen", "version": 1, "states": []}""")
        openOrder("""{"id":"4305","name":"Sofa","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "card":{"id":"c-5","type":"visa","partialCardNumber":"5555"},
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":700.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}],
            "options":[{"id":"s5","code":"shift","title":"Shift the schedule","amount":300.0,"shiftLabel":"p1","isAvailable":true,"status":"available"}]}""",
            """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}, "loyalty":{"balance":100,"isBlocked":false,"url":[]}}""",
        ).use { scenario ->
            val viewModel = scenario.loadedOrder()!!
            val order = (viewModel.state.orderDetails as Ready).data as OrderDetails
            scenario.onActivity { viewModel.dispatch(SelectShiftOptionAction(order.optionsSpecialAlfa.first { it.id == "s5" } as OptionShift, true)) }
            scenario.await { viewModel.state.loyaltyPointsOptionsAvailability as? Ready }!!
            val confirm = scenario.await { button(it.supportFragmentManager.find<OrderMoveConfirmationFragment>()!!.requireView(), "Оплатить") }!!
            scenario.onActivity { confirm.performClick() }
            assertEquals(100, scenario.await { StandInServer.shared.loyalty.spent["77"] })
            assertEquals(emptyList<Pair<String, String>>(), StandInServer.shared.orders.bought.filter { it.first == "s5" })
        }
    }
}
