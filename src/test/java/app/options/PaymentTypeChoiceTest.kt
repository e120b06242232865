package app.options

import app.analytics.screens.SplitScreenEvent
import app.payment2.SbpIcon
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.await
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.host
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.loadedOrder
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.openOrder
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.state
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** On an order's option screen, choosing how to pay (the split handler's choice) sets the order's payment method. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class PaymentTypeChoiceTest {
    init { firstlaunch.markIntroShown() }

    @Test
    fun choosingSbpSetsThePaymentMethod() {
        val payment = """{"id":"p1","type":"MAIN","number":1,"amount":500.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}"""
        val order = """{"id":"4202","name":"Chair","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00","payments":[$payment]}"""
        openOrder(order).use { scenario ->
            val viewModel = scenario.loadedOrder()!!
            val registry = viewModel.buildScreenFlow("order_payment_screen", emptyList())
            scenario.onActivity { OptionSplitHandler(registry, SplitScreenEvent(), 0)(SbpIcon) }
            val chosen = scenario.await { it.supportFragmentManager.host()!!.viewModel.takeIf { model -> model.state.paymentMethod == SbpIcon } }
            assertEquals(viewModel, chosen)
        }
    }
}
