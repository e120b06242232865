package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.payment2.OrderDetailsViewModelState
import app.payment2.OrderPaymentViewModel
import app.options.PaymentItem
import app.state2.Ready
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import java.time.Duration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

// The order screen tests' shared steps: the order opened by its link from the app's start, the fragments found
// through the nested managers, and the waits on the main looper.

/** Puts client 77 ([client]) and its [order] on the stand-in server and opens the order by its link ([link] follows the order's id). */
internal fun openOrder(
    order: String = """{"id":"4201","name":"Chair","partner":{"name":"Furniture Hall"},"createdAt":"2026-01-10T10:00:00+03:00",
        "payments":[{"id":"p1","type":"MAIN","number":1,"amount":500.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}]}""",
    client: String = """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""",
    link: String = "?clientId=77",
): ActivityScenario<MainActivity> {
    StandInServer.shared.putClient(77L, client)
    val json = Json.parseToJsonElement(order).jsonObject
    StandInServer.shared.orders.put(77L, json)
    val link = Intent(Intent.ACTION_VIEW, Uri.parse("net.example.app://orders/${json["id"]!!.jsonPrimitive.content}$link"))
    return ActivityScenario.launch(link.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
}

internal fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

internal fun <T : Fragment> FragmentManager.find(type: Class<T>): T? =
    fragments.firstNotNullOfOrNull { type.cast(it.takeIf(type::isInstance)) ?: it.childFragmentManager.find(type) }

internal inline fun <reified T : Fragment> FragmentManager.find(): T? = find(T::class.java)

/** The order details host. */
internal fun FragmentManager.host(): OrderDetailsFragment? = find()

/** The host's start screen. */
internal fun FragmentManager.orderScreen(): OrderInfoFragment? = find()

internal val OrderPaymentViewModel.state get() = store.value as OrderDetailsViewModelState

/** The order screen's view model once its order has loaded. */
internal fun ActivityScenario<MainActivity>.loadedOrder(): OrderPaymentViewModel? =
    await { it.supportFragmentManager.orderScreen()!!.viewModel.takeIf { model -> model.state.orderDetails is Ready } }

/** Taps the loaded order screen's row of the payment [paymentId] (its list drawn by [compose]): the view of the payment's screen it opens. */
internal fun ActivityScenario<MainActivity>.openPayment(compose: ComposeTestRule, paymentId: String): View {
    var tapped = false
    compose.waitUntil(30_000) {
        onActivity { a ->
            val screen = a.supportFragmentManager.orderScreen()?.takeIf { it.viewModel.state.orderDetails is Ready }
            val row = screen?.adapter?.items?.indexOfFirst { (it as? PaymentItem)?.paymentId == paymentId } ?: -1
            tapped = a.findViewById<RecyclerView>(R.id.orderItemsList)?.findViewHolderForAdapterPosition(row)?.itemView?.performClick() == true
        }
        tapped
    }
    return await { it.supportFragmentManager.find<PaymentOptionsFragment>()?.view }!!
}

/** Taps each of [texts] in turn once it shows: from the app's start, "Меню", "My orders" and a partner's name open its order. */
internal fun ComposeTestRule.tapInTurn(vararg texts: String) = texts.forEach { text ->
    waitUntil(30_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText(text).performClick()
}

/** The texts of [view] and its children, laid out. */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> {
        view.measure(0, 0)
        view.layout(0, 0, 1000, 2000)
        (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }
    else -> emptyList()
}

/** The view of [view] or its children that shows [text]. */
internal fun button(view: View, text: String): View? = when {
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
    else -> null
}

/** The view of the dialog over the nav host, once it holds the view [id]. */
internal fun ActivityScenario<MainActivity>.dialogWith(id: Int): View = await {
    val host = it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.view?.takeIf { view -> view.findViewById<View>(id) != null }
}!!

/** Once the result screen is shown: where closing it goes back to. */
internal fun ActivityScenario<MainActivity>.resultClosesTo(): Int? = await { activity ->
    activity.navController.takeIf { it.currentDestination?.id == R.id.redesignResultFragment }?.currentBackStackEntry?.arguments
        ?.let { @Suppress("DEPRECATION") it.getParcelable<RedesignResultConfig>("config")!!.onCloseCallbackParams }
}?.navigateBackStackEntryId

internal fun ActivityScenario<MainActivity>.destination(): Int {
    var id = 0
    onActivity { id = it.navController.currentDestination!!.id }
    return id
}

/** Runs the main looper, its clock too (delayed steps), until [condition] holds; fails after 30 s. */
internal fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
}

internal fun waitUntil(scenario: ActivityScenario<MainActivity>, condition: (MainActivity) -> Boolean) = waitUntil {
    var done = false
    scenario.onActivity { done = condition(it) }
    done
}

/** Runs the main looper until [get] gives a value (a throw counts as none yet); null after 30 s. */
internal fun <T> ActivityScenario<MainActivity>.await(get: (MainActivity) -> T?): T? {
    var found: T? = null
    val deadline = System.currentTimeMillis() + 30_000
    while (found == null && System.currentTimeMillis() < deadline) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        onActivity { found = runCatching { get(it) }.getOrNull() }
    }
    return found
}

internal fun <T> waitFor(scenario: ActivityScenario<MainActivity>, find: (MainActivity) -> T?): T? = scenario.await(find)
