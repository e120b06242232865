package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.loyalty.OrderDetails
import app.payment2.CardIcon
import app.payment2.OrderDetailsViewModelState
import app.state.holder.StateHolder
import app.state2.Ready
import app.status.DisplayPaymentMethodChooserDsPayload
import com.valvotra.bnpl.R
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.presentation.module.cards.select.SelectCardFragment
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * Choosing the card that pays an order, from the app's start: the order's link opens the order
 * screen; its payment method row (the design-system event the row sends) goes through the screen's item click
 * handler and the order store's handler, which opens the order sheet with the card list; the client's cards come
 * from the server, and the tapped one becomes the order's payment card and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class OrderCardChoiceTest {
    init { firstlaunch.markIntroShown() }

    private fun rows(fragment: SelectCardFragment): List<TextView> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.cardsRecyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    private fun MainActivity.state(): OrderDetailsViewModelState? = runCatching { supportFragmentManager.orderScreen()?.viewModel?.state }.getOrNull()

    @Test
    fun theOrderPaymentMethodRowOpensTheCardListAndTheTappedCardPays() {
        StandInServer.shared.cards[77L] = CopyOnWriteArrayList(listOf(
            buildJsonObject { put("id", "c-1"); put("cardNumber", "1111"); put("paymentSystem", "visa") },
            buildJsonObject { put("id", "c-2"); put("cardNumber", "2222"); put("paymentSystem", "mir") },
        ))
        openOrder("""{"id":"4202","name":"Table","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":700.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}]}""").use { scenario ->
            waitUntil(scenario) { ((it.state()?.orderDetails as? Ready)?.data as OrderDetails?)?.id == "4202" }
            // The order screen's payment method row, tapped: its event goes to the screen's item click handler.
            scenario.onActivity {
                it.supportFragmentManager.orderScreen()!!.adapter.clickHandler(StateHolder(DisplayPaymentMethodChooserDsPayload(CardIcon)))
            }
            lateinit var list: SelectCardFragment
            waitUntil(scenario) { activity ->
                activity.supportFragmentManager.find(SelectCardFragment::class.java)?.takeIf { it.view != null }?.also { list = it } != null &&
                    rows(list).size == 2
            }
            assertEquals(listOf("visa ···· 1111", "mir ···· 2222"), rows(list).map { it.text.toString() })

            rows(list)[1].performClick()
            waitUntil(scenario) { it.state()?.paymentCard != null && it.supportFragmentManager.find(BaseOrderModalView::class.java) == null }
            scenario.onActivity {
                assertEquals(CardInfo("c-2", "mir", "2222"), it.state()!!.paymentCard)
                assertSame(CardIcon, it.state()!!.paymentMethod)
            }
        }
    }
}
