package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.payment2.OrderDetailsReload
import app.payment2.OrderDetailsViewModelState
import app.payment2.ShowOptionsAction
import app.state2.Loading
import app.state2.Ready
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The order store's options check (`ShowOptionsAction`, which `OrderPaymentViewModel.refreshOptions` and
 * `ShiftPaymentJob` send) from the order link: it ends with the options' availability, and the store keeps handling
 * actions after it (an action with no handler would stop it): a reload that follows loads the order again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class OrderOptionsCheckTest {

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun theOptionsCheckEndsAndTheStoreGoesOn() {
        StandInServer.shared.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""")
        StandInServer.shared.orders.put(77L, Json.parseToJsonElement(
            """{"id":"4203","name":"Lamp","partner":{"name":"Light Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":500.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}]}""").jsonObject)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("net.example.app://orders/4203/fullpay?clientId=77"))
        ActivityScenario.launch<MainActivity>(link.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).use { scenario ->
            var step = 0
            val deadline = System.currentTimeMillis() + 40_000
            while (step < 3 && System.currentTimeMillis() < deadline) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity { activity ->
                    val screen = activity.supportFragmentManager.all().filterIsInstance<OrderInfoFragment>().firstOrNull() ?: return@onActivity
                    val store = screen.viewModel.store
                    val state = runCatching { store.value as OrderDetailsViewModelState }.getOrNull() ?: return@onActivity
                    when {
                        step == 0 && state.orderDetails is Ready -> { store.dispatchAction(ShowOptionsAction(emptyList())); step = 1 }
                        step == 1 && state.loyaltyPointsOptionsAvailability.let { it != null && it !is Loading } -> {
                            store.dispatchAction(OrderDetailsReload); step = 2
                        }
                        step == 2 && state.orderDetails is Loading -> step = 3
                    }
                }
            }
            assertTrue("options check and reload, step $step", step == 3)
        }
    }
}
