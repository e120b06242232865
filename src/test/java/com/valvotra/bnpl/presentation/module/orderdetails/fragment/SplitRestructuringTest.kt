package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.loyalty.OrderDetails
import app.payment2.OrderDetailsViewModelState
import app.state.holder.StateHolder
import app.state2.Ready
import app.status.AppState
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import mappers.OrderAction
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * Restructure an order (issue 18, job 7) from the app's start: the order's link opens the order screen; its item's
 * event (kind 5 of `OrderAction`, mapped by `PaymentActionMapper`) reaches the store's handler
 * (`RestructuringVariantsCoroutine`), which opens the order sheet on the restructuring screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class SplitRestructuringTest {

    private fun openOrder(): ActivityScenario<MainActivity> {
        StandInServer.shared.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""")
        StandInServer.shared.orders.put(77L, Json.parseToJsonElement(
            """{"id":"4301","name":"Sofa","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":900.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}],
            "options":[{"id":"o-r","code":"restructuring","serialNumber":1,"amount":900.0,"isAvailable":true,"monthsCount":6,"status":"available"}]}""").jsonObject)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("net.example.app://orders/4301/fullpay?clientId=77"))
        return ActivityScenario.launch(link.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
    }

    /** The order screen once its order is loaded. */
    private fun orderScreen(scenario: ActivityScenario<MainActivity>): OrderInfoFragment? = waitFor(scenario) {
        val state = it.supportFragmentManager.find<OrderDetailsFragment>()!!.viewModel.store.value as OrderDetailsViewModelState
        check(((state.orderDetails as? Ready)?.data as OrderDetails?)?.id == "4301")
        it.supportFragmentManager.find<OrderInfoFragment>()
    }

    @Test
    fun theRestructuringItemOpensTheRestructuringScreenInTheSheet() {
        openOrder().use { scenario ->
            val screen = orderScreen(scenario)!!
            scenario.onActivity { OrderAction(screen, 5).invoke(StateHolder(AppState), null) }
            // The sheet shows the restructuring screen (its view drawn) over the order screen.
            val sheet = waitFor(scenario) { it.supportFragmentManager.find<OrderRestructuringOptionFragment>()?.takeIf { s -> s.isResumed && s.view != null } }
            assertNotNull(sheet)
            assertNotNull(waitFor(scenario) { it.supportFragmentManager.find<BaseOrderModalView>() })
        }
    }
}
