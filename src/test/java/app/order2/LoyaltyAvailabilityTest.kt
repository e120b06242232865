package app.order2

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.loyalty.LoyaltyOptions
import app.loyalty.Option
import app.loyalty.OrderDetails
import app.payment2.OrderDetailsViewModelState
import app.payment2.OrderPaymentViewModel
import app.payment2.SelectShiftOptionAction
import app.state2.Failure
import app.state2.Ready
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderDetailsFragment
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    private val client = """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}"""
    private val points = """, "loyalty":{"balance":100,"isBlocked":false,"url":[]}"""

    private fun FragmentManager.orderScreen(): OrderDetailsFragment? =
        fragments.firstNotNullOfOrNull { it as? OrderDetailsFragment ?: it.childFragmentManager.orderScreen() }

    /** Opens order 4302 of client 77 (one shift option of 300), chooses its shift with autoPay, then runs [next]. */
    private fun check(clientData: String, next: (OrderPaymentViewModel, Any?) -> Boolean): Any? {
        StandInServer.shared.putClient(77L, clientData)
        StandInServer.shared.orders.put(77L, Json.parseToJsonElement(
            """{"id":"4302","name":"Sofa","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":700.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}],
            "options":[{"id":"s1","code":"shift","title":"Shift the schedule","amount":300.0,"shiftLabel":"p1","isAvailable":true,"status":"available"}]}""").jsonObject)
        StandInServer.shared.screens.putScreen("order_move_confirmation_screen", """{"key": "order_move_confirmation_screen", "version": 1, "name": "Move", "states": []}""")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("net.example.app://orders/4302/fullpay?clientId=77"))
        ActivityScenario.launch<MainActivity>(link.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).use { scenario ->
            var checked: Any? = null
            var sent = false
            var done = false
            val deadline = System.currentTimeMillis() + 30_000
            while (!done && System.currentTimeMillis() < deadline) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity {
                    val viewModel = runCatching { it.supportFragmentManager.orderScreen()?.viewModel }.getOrNull() ?: return@onActivity
                    val state = viewModel.store.value as OrderDetailsViewModelState
                    val order = (state.orderDetails as? Ready)?.data as OrderDetails? ?: return@onActivity
                    if (!sent) {
                        viewModel.dispatch(SelectShiftOptionAction(order.optionsSpecialAlfa.first { it.id == "s1" } as OptionShift, true))
                        sent = true
                    }
                    checked = state.loyaltyPointsOptionsAvailability
                    done = next(viewModel, checked)
                }
            }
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
