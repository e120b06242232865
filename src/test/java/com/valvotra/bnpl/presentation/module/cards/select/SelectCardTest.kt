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
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.find
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.loadedOrder
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.openOrder
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.texts
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.waitUntil as waitOn
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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
    init { firstlaunch.markIntroShown() }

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

    private fun orderCardId() = Json.parseToJsonElement(StandInServer.shared.orders.answer("GET", "v5/clients/77/orders/4205", "")!!.second)
        .jsonObject["order"]!!.jsonObject["card"]!!.jsonObject["id"]!!.jsonPrimitive.content

    private fun cardRow(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.orderItemsList)?.let(::texts)?.firstOrNull { "····" in it }

    /**
     * The order screen of an order paid by the client's card c-1, with the card list opened over it for the order's
     * default card (selection type `DEFAULT`); [onList] gets the list once it shows the client's two cards.
     */
    private fun withDefaultCardList(onList: (ActivityScenario<MainActivity>, SelectCardFragment) -> Unit) {
        StandInServer.shared.cards[77L] = CopyOnWriteArrayList(listOf(
            buildJsonObject { put("id", "c-1"); put("cardNumber", "1111"); put("paymentSystem", "visa") },
            buildJsonObject { put("id", "c-2"); put("cardNumber", "2222"); put("paymentSystem", "mir") },
        ))
        // The order screen's texts (its card row's title among them), as the server gives them.
        StandInServer.shared.screens.putScreen("full_order_info_screen",
            """{"key": "full_order_info_screen", "version": 1, "states": [{"key": "full_order_info_screen", "content": [
            {"key": "choseCardTitle", "version": 1, "text": "Способ оплаты"}, {"key": "paymentSchedule", "version": 1, "states": [{"key": "default",
            "content": [{"key": "paymentPrice", "version": 1, "text": "К оплате"}, {"key": "paymentSubText", "version": 1, "text": "По графику"}]}]}]}]}""")
        openOrder("""{"id":"4205","name":"Lamp","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "card":{"id":"c-1","type":"visa","partialCardNumber":"1111"},
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":300.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}]}""").use { scenario ->
            scenario.loadedOrder()!!
            waitOn(scenario) { cardRow(it) == "visa ···· 1111" }
            scenario.onActivity { it.navController.navigate(BaseOrderModal("SelectCardFragment", orderCard, "4205", cardType = "DEFAULT")) }
            lateinit var list: SelectCardFragment
            waitOn(scenario) { activity ->
                activity.supportFragmentManager.find(SelectCardFragment::class.java)?.takeIf { it.view != null }?.also { list = it } != null &&
                    rows(list).size == 2
            }
            onList(scenario, list)
        }
    }

    /**
     * The tapped card becomes the order's card on the server (`PUT …/orders/{order_id}/default_card`) and the order
     * screen's card row.
     */
    @Test
    fun aCardChosenAsTheOrdersDefaultBecomesItsCardOnTheServerAndTheScreen() = withDefaultCardList { scenario, list ->
        rows(list)[1].performClick()
        waitOn(scenario) { cardRow(it) == "mir ···· 2222" }
        assertEquals("c-2", orderCardId())
    }

    /** A card the server no longer holds for the client (unlinked meanwhile): the error's result opens, the order keeps its card. */
    @Test
    fun aDefaultCardTheServerRefusesShowsTheErrorResult() = withDefaultCardList { scenario, list ->
        StandInServer.shared.cards[77L]!!.removeAt(1)
        rows(list)[1].performClick()
        waitOn(scenario) { it.navController.currentDestination?.id == R.id.redesignResultFragment }
        assertEquals("c-1", orderCardId())
        scenario.onActivity { assertEquals("visa ···· 1111", cardRow(it)) }
    }
}
