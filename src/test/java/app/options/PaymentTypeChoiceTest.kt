package app.options

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.analytics.screens.SplitScreenEvent
import app.payment2.OrderDetailsViewModelState
import app.payment2.OrderPaymentViewModel
import app.payment2.SbpIcon
import app.state2.Ready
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

/** On an order's option screen, choosing how to pay (the split handler's choice) sets the order's payment method. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class PaymentTypeChoiceTest {

    /** The order details host, wherever it sits among the nested fragments. */
    private fun host(manager: FragmentManager): OrderDetailsFragment? {
        for (fragment in manager.fragments) return fragment as? OrderDetailsFragment ?: host(fragment.childFragmentManager) ?: continue
        return null
    }

    private fun waitFor(scenario: ActivityScenario<MainActivity>, check: (OrderPaymentViewModel) -> Boolean): OrderPaymentViewModel? {
        var found: OrderPaymentViewModel? = null
        val deadline = System.currentTimeMillis() + 30_000
        while (found == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity {
                val viewModel = runCatching { host(it.supportFragmentManager)?.viewModel }.getOrNull() ?: return@onActivity
                if (check(viewModel)) found = viewModel
            }
        }
        return found
    }

    @Test
    fun choosingSbpSetsThePaymentMethod() {
        val server = StandInServer.shared
        server.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""")
        val payment = """{"id":"p1","type":"MAIN","number":1,"amount":500.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}"""
        val order = """{"id":"4202","name":"Chair","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00","payments":[$payment]}"""
        server.orders.put(77L, Json.parseToJsonElement(order).jsonObject)
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("net.example.app://orders/4202/fullpay?clientId=77"))
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            val viewModel = waitFor(scenario) { (it.store.value as OrderDetailsViewModelState).orderDetails is Ready }!!
            val registry = viewModel.buildScreenFlow("order_payment_screen", emptyList())
            scenario.onActivity { OptionSplitHandler(registry, SplitScreenEvent(), 0)(SbpIcon) }
            val chosen = waitFor(scenario) { (it.store.value as OrderDetailsViewModelState).paymentMethod == SbpIcon }
            assertEquals(viewModel, chosen)
        }
    }
}
