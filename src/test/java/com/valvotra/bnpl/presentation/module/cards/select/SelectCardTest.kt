package com.valvotra.bnpl.presentation.module.cards.select

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.navigation4.BaseOrderModal
import com.valvotra.bnpl.R
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.cards.api.domain.models.PaymentMethodInfo
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * Choosing the card that pays an order, from the app's start (a client signed in on the last run): the order's
 * payment sheet (`BaseOrderModal`, whose host `BaseOrderModalView` is the orders part's) shows the card list with
 * the arguments that host gives it; the list shows the client's cards from the server with the order's card
 * marked, and a tap hands the chosen card to the order screen and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class SelectCardTest {

    private val orderCard = CardInfo("c-1", "visa", "1111")

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun rows(fragment: SelectCardFragment): List<TextView> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.cardsRecyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    @Test
    fun aTappedCardGoesToTheOrderScreenAndTheSheetCloses() {
        StandInServer.shared.cards[77L] = CopyOnWriteArrayList(listOf(
            buildJsonObject { put("id", "c-1"); put("cardNumber", "1111"); put("paymentSystem", "visa") },
            buildJsonObject { put("id", "c-2"); put("cardNumber", "2222"); put("paymentSystem", "mir") },
        ))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val results = mutableListOf<Pair<PaymentMethodInfo?, String?>>()
            lateinit var fragment: SelectCardFragment
            scenario.onActivity { activity ->
                activity.supportFragmentManager.setFragmentResultListener("SELECT_CARD_REQUEST_KEY", activity) { _, bundle ->
                    @Suppress("DEPRECATION")
                    results += bundle.getParcelable<PaymentMethodInfo>("SELECTED_CARD") to bundle.getString("CARD_SELECTION_TYPE")
                }
                activity.navController.navigate(BaseOrderModal("SelectCardFragment", orderCard, "o-1", cardType = "PAYMENT"))
                // The sheet's content, as BaseOrderModalView builds it for "SelectCardFragment".
                fragment = SelectCardFragment().apply {
                    arguments = bundleOf(
                        "orderId" to "o-1", "selectedCard" to orderCard, "cardType" to "PAYMENT", "bankName" to "",
                        "disableAttachNewCardAction" to false, "invisibleToolbarNewCardAction" to true, "isSbpPossible" to false,
                    )
                }
                val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                host.childFragmentManager.beginTransaction().add(R.id.nav_host_fragment, fragment).commitNow()
            }
            waitUntil { rows(fragment).size == 2 }
            assertEquals(listOf("visa ···· 1111 ✓", "mir ···· 2222"), rows(fragment).map { it.text.toString() })
            // The title view binds a short word to the next one with a no-break space.
            val title = fragment.requireView().findViewById<TextView>(R.id.title).text.toString()
            assertEquals("Выберите карту для оплаты", title.replace('\u00A0', ' '))

            rows(fragment)[1].performClick()
            waitUntil { results.isNotEmpty() }
            assertEquals(listOf(CardInfo("c-2", "mir", "2222") to "PAYMENT"), results)
            scenario.onActivity { assertEquals(R.id.mainOverlayRoute, it.navController.currentDestination!!.id) }
        }
    }
}
