package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.payment2.OrderDetailsViewModelState
import app.payment2.SbpIcon
import app.state.holder.StateHolder
import app.state2.Ready
import app.status.DisplayEarlyRepaymentDsPayload
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import mappers.OrderAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * Early repayment of a payment from the order screen: the payment's repayment event opens the sheet's payment
 * confirmation for that payment, offered through the bank (SBP) when the payment allows it and a bank is bound.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class EarlyRepaymentTest {

    @Test
    fun aPaymentsRepaymentOpensItsConfirmationWithTheBank() {
        StandInServer.shared.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""")
        StandInServer.shared.orders.put(77L, Json.parseToJsonElement(
            """{"id":"4205","name":"Chair","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "sbp":{"bankId":"b1","bankName":"Bank"},
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":500.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled",
            "isSbpPossible":true}]}""").jsonObject)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("net.example.app://orders/4205/fullpay?clientId=77"))
        ActivityScenario.launch<MainActivity>(link.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).use { scenario ->
            val screen = scenario.await { activity ->
                activity.supportFragmentManager.find(OrderInfoFragment::class.java)
                    ?.takeIf { (it.viewModel.store.value as OrderDetailsViewModelState).orderDetails is Ready }
            }!!
            // The order screen's item event, as its items send it.
            scenario.onActivity { OrderAction(screen, 5)(StateHolder(DisplayEarlyRepaymentDsPayload("p1", false)), null) }
            val confirmation = scenario.await { it.supportFragmentManager.find(OrderPaymentConfirmationFragment::class.java) }!!
            assertEquals("p1", confirmation.paymentAccountTypeId)
            // The payment's rows: its number and amount, then its date.
            val rows = scenario.await { _ -> texts(confirmation.requireView()).takeIf { "2099-02-10" in it } }
            assertEquals(listOf("1: 500.0", "2099-02-10"), rows)
            assertSame(SbpIcon, (screen.viewModel.store.value as OrderDetailsViewModelState).paymentMethod)
        }
    }
}
