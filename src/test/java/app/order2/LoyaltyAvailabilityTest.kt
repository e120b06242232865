package app.order2

import app.loyalty.LoyaltyOptions
import app.loyalty.Option
import app.loyalty.OrderDetails
import app.payment2.OrderPaymentViewModel
import app.payment2.SelectShiftOptionAction
import app.state2.Failure
import app.state2.Ready
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.await
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.loadedOrder
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.openOrder
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.state
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * Which options loyalty points pay, from the app's start (the order's link): the shift chosen with autoPay sends the
 * order's options check (`ShowOptionsAction` -> `SettlementStateLoader` -> `LoyaltyAvailabilityChecker`,
 * `POST available_option_loyalty`), and the order's store keeps the server's answer: the option paid by points up to
 * the client's balance, the rest by money; a failed check is kept as the failure, which the next refresh checks again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class LoyaltyAvailabilityTest {
    init { firstlaunch.markIntroShown() }

    private val client = """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}"""
    private val points = """, "loyalty":{"balance":100,"isBlocked":false,"url":[]}"""

    /** Opens order 4302 of client 77 (one shift option of 300), chooses its shift with autoPay, then runs [next]. */
    private fun check(clientData: String, next: (OrderPaymentViewModel, Any?) -> Boolean): Any? {
        StandInServer.shared.screens.putScreen("order_move_confirmation_screen", """{"key": "order_move_confirmation_screen", "version": 1, "name": "Move", "states": []}""")
        openOrder("""{"id":"4302","name":"Sofa","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":700.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}],
            "options":[{"id":"s1","code":"shift","title":"Shift the schedule","amount":300.0,"shiftLabel":"p1","isAvailable":true,"status":"available"}]}""",
            clientData,
        ).use { scenario ->
            val viewModel = scenario.loadedOrder()!!
            val order = (viewModel.state.orderDetails as Ready).data as OrderDetails
            scenario.onActivity { viewModel.dispatch(SelectShiftOptionAction(order.optionsSpecialAlfa.first { it.id == "s1" } as OptionShift, true)) }
            var checked: Any? = null
            scenario.await { checked = viewModel.state.loyaltyPointsOptionsAvailability; next(viewModel, checked).takeIf { it } }
            return checked
        }
    }

    @Test
    fun theShiftWithAutoPayChecksWhatPointsPay() {
        val checked = check("$client$points}") { _, checked -> checked is Ready }
        assertEquals(LoyaltyOptions(listOf(Option("s1", true, 300.0, 200.0, 100))), (checked as Ready).data)
    }

    @Test
    fun aFailedCheckIsCheckedAgainOnTheNextRefresh() {
        var failed = false
        // The client is not in the loyalty programme yet (422); it joins, and the order screen is refreshed.
        val checked = check("$client}") { viewModel, checked ->
            if (checked is Failure && !failed) {
                failed = true
                StandInServer.shared.putClient(77L, "$client$points}")
                viewModel.refreshOptions(false)
            }
            checked is Ready
        }
        assertEquals(true, failed)
        assertEquals(LoyaltyOptions(listOf(Option("s1", true, 300.0, 200.0, 100))), (checked as Ready).data)
    }
}
