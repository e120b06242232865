package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.loyalty.OrderDetails
import app.payment2.OrderDetailsViewModelState
import app.payment2.OrderPaymentViewModel
import app.payment2.PurchaseOptionParam
import app.payment2.RestructuringOptionAction
import app.payment2.SelectSplitOptionAction
import app.state.holder.Disposable
import app.state.holder.StateHolder
import app.state2.Ready
import app.status.AppConfig
import app.status.AppState
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.option.OptionRestructuring
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import mappers.OrderAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * Split or restructure an order from the app's start: the order's link opens the order screen; its
 * items' events (kind 5 of `OrderAction`, mapped by `PaymentActionMapper`) reach the store's handlers
 * (`SplitVariantsInfoJob`, `RestructuringVariantsCoroutine`), which open the order sheet on the split or restructuring
 * screen, listing the order's options of that kind; a tapped one (`createOptionAction`: `SplitOptionCollector`, `RestructuringPaymentCoroutine`)
 * opens its confirmation, whose pay button (`SplitOptionHandler`, `RestructuringOptionHandler`) buys it by the order's
 * method (`PurchaseOptionSplitCoroutine`, `PurchaseRestructuringCoroutine`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class SplitRestructuringTest {
    init { firstlaunch.markIntroShown() }

    private fun openOrder(): ActivityScenario<MainActivity> {
        StandInServer.shared.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""")
        StandInServer.shared.orders.put(77L, Json.parseToJsonElement(
            """{"id":"4301","name":"Sofa","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":900.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}],
            "options":[{"id":"o-r","code":"restructuring","title":"Restructure","description":"Six payments of 150","serialNumber":1,"amount":900.0,"isAvailable":true,"monthsCount":6,"status":"available"},
            {"id":"sp3","code":"split","title":"Split in three","description":"Three payments of 300","paymentsCount":3,"isAvailable":true,"status":"available"}]}""").jsonObject)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("net.example.app://orders/4301?clientId=77"))
        return ActivityScenario.launch(link.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
    }

    /** The order screen once its order is loaded. */
    private fun orderScreen(scenario: ActivityScenario<MainActivity>): OrderInfoFragment? = waitFor(scenario) {
        val state = it.supportFragmentManager.find<OrderDetailsFragment>()!!.viewModel.store.value as OrderDetailsViewModelState
        check(((state.orderDetails as? Ready)?.data as OrderDetails?)?.id == "4301")
        it.supportFragmentManager.find<OrderInfoFragment>()
    }

    /**
     * Puts the sheet's [screens], taps the order item sending [payload], reads the rows of the sheet's [variants] screen,
     * taps the variant named [chosen], then reads the rows of its [confirmation] screen and the option to buy that the
     * store keeps.
     */
    private fun chooseFromItem(
        payload: Disposable, screens: List<String>, variants: Class<out Fragment>, confirmation: Class<out Fragment>,
        chosen: String,
    ): Triple<List<String>?, List<String>?, PurchaseOptionParam?> {
        screens.forEach { StandInServer.shared.screens.putScreen(it, """{"key": "$it", "version": 1, "name": "Option", "states": []}""") }
        openOrder().use { scenario ->
            val screen = orderScreen(scenario)!!
            scenario.onActivity { OrderAction(screen, 5).invoke(StateHolder(payload), null) }
            val listed = waitFor(scenario) { it.supportFragmentManager.find(variants)?.view?.let(::texts)?.ifEmpty { null } }
            val variant = waitFor(scenario) { button(it.supportFragmentManager.find(variants)!!.requireView(), chosen) }!!
            lateinit var viewModel: OrderPaymentViewModel
            scenario.onActivity {
                viewModel = it.supportFragmentManager.find<OrderDetailsFragment>()!!.viewModel
                variant.performClick()
            }
            val rows = waitFor(scenario) { it.supportFragmentManager.find(confirmation)?.view?.let(::texts)?.ifEmpty { null } }
            return Triple(listed, rows, (viewModel.store.value as OrderDetailsViewModelState).purchaseOptionParam)
        }
    }

    @Test
    fun theRestructuringItemListsTheRestructuringsAndATappedOneOpensItsConfirmation() {
        // The sheet shows the restructuring screen over the order screen, listing the order's restructurings.
        val (listed, rows, toBuy) = chooseFromItem(
            AppState, listOf("order_restructuring_option_screen", "order_restructuring_option_confirmation_screen"),
            OrderRestructuringOptionFragment::class.java, OrderRestructuringOptionConfirmationFragment::class.java, "Restructure",
        )
        assertEquals(listOf("Restructure", "Six payments of 150"), listed)
        assertEquals(listOf("Restructure", "Six payments of 150", "Оплатить"), rows)
        assertEquals(PurchaseOptionParam("o-r", null), toBuy)
    }

    @Test
    fun theSplitItemListsTheSplitVariantsAndATappedOneOpensItsConfirmation() {
        // The split item names no option: the sheet's split screen lists the order's split variants.
        val (listed, rows, toBuy) = chooseFromItem(
            AppConfig, listOf("order_universal_option_screen", "order_universal_option_confirmation_screen"),
            OrderUniversalOptionFragment::class.java, OrderUniversalOptionConfirmationFragment::class.java, "Split in three",
        )
        assertEquals(listOf("Split in three", "Three payments of 300"), listed)
        assertEquals(listOf("Split in three", "Three payments of 300", "Оплатить"), rows)
        assertEquals(PurchaseOptionParam("sp3", null), toBuy)
    }

    /**
     * Opens an order paid with card c-3 holding the restructuring o-r and the split sp3, sends what [choose] makes of
     * the loaded order (the confirmation [screen] opens), taps the confirmation's pay button and checks that the option
     * [bought] is bought with the card on the server and that the code shows the buy's result.
     */
    private fun buyFromTheConfirmation(screen: String, confirmation: Class<out Fragment>, bought: String, choose: (OrderDetails) -> app.payment2.OrderAction) {
        StandInServer.shared.screens.putScreen(screen, """{"key": "$screen", "version": 1, "states": []}""")
        openOrder("""{"id":"4304","name":"Sofa","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
            "card":{"id":"c-3","type":"visa","partialCardNumber":"3333"},
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":900.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}],
            "options":[{"id":"o-r","code":"restructuring","title":"Restructure","description":"Six payments of 150","serialNumber":1,"amount":900.0,"isAvailable":true,"monthsCount":6,"status":"available"},
            {"id":"sp3","code":"split","title":"Split in three","description":"Three payments of 300","paymentsCount":3,"isAvailable":true,"status":"available"}]}""").use { scenario ->
            val viewModel = scenario.loadedOrder()!!
            scenario.onActivity { viewModel.dispatch(choose((viewModel.state.orderDetails as Ready).data as OrderDetails)) }
            val pay = scenario.await { button(it.supportFragmentManager.find(confirmation)!!.requireView(), "Оплатить") }!!
            scenario.onActivity { pay.performClick() }
            assertEquals(bought to "c-3", scenario.await { _ -> StandInServer.shared.orders.bought.firstOrNull { it.first == bought } })
            assertEquals(R.id.ordersFragment, scenario.resultClosesTo())
        }
    }

    @Test
    fun theRestructuringConfirmationBuysItWithTheOrdersCardAndShowsItsResult() = buyFromTheConfirmation(
        "order_restructuring_option_confirmation_screen", OrderRestructuringOptionConfirmationFragment::class.java, "o-r",
    ) { order -> RestructuringOptionAction(order.optionsSpecialAlfa.first { it.id == "o-r" } as OptionRestructuring) }

    @Test
    fun theSplitConfirmationBuysItWithTheOrdersCardAndShowsItsResult() = buyFromTheConfirmation(
        "order_universal_option_confirmation_screen", OrderUniversalOptionConfirmationFragment::class.java, "sp3",
    ) { order -> SelectSplitOptionAction(order.optionsSpecialAlfa.first { it.id == "sp3" } as OptionSplit, false) }
}
