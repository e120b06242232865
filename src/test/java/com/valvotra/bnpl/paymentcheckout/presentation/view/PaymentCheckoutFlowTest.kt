package com.valvotra.bnpl.paymentcheckout.presentation.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.format.CurrencyFormatter
import app.payment.PromoCodeReason
import app.payment.PixelSystem
import app.payment4.PaymentMethod
import com.dradadex.sdk.Dradadex
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import standin.StandInPayment
import standin.StandInServer

/**
 * The payment link from the app's start (a client signed in on the last run): the checkout flow opens and hands the
 * payment's guid to its first screen, the checkout, which hands it to its view model with the device tokens of both
 * anti-fraud SDKs (Dradadex's keyed by the checkout's session; JuicyScore's kept for a later checkout); the view model
 * loads the order from the server and the screen shows its amount and its schedule; a split option tapped becomes the
 * chosen split. A promo code entered on the checkout is applied to the order for its client, and the checkout shows the
 * lowered amount; a code the server refuses is kept as not found. An order the server does not know ends the load with
 * the server's error; the demo order is read from the app's bundled responses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class PaymentCheckoutFlowTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val client = buildJsonObject {
        put("confirmed", true); put("firstName", "Анна"); put("lastName", "Иванова"); put("middleName", "")
        put("birthdate", "1990-01-01"); put("phone", "79990001122"); put("email", "a@example.com"); put("isNew", false)
    }

    @Test
    fun paymentLinkOpensTheCheckoutFlowWithThePaymentsGuid() {
        StandInServer.shared.payment.putCheckout("g-1", StandInPayment.Checkout(4000.0, listOf(4, 2), "Shop", client))
        openCheckout("g-1") { model ->
            val tokens = model.trackedEvents.associate { it.system to it.token }
            assertEquals(Dradadex.getInstance().sessionId, tokens[PixelSystem.DRADADEX])
            assertEquals(model.session.id().toString(), Dradadex.getInstance().userId)
            assertTrue(tokens[PixelSystem.JUICY_SCORE].orEmpty().isNotEmpty())
            val antifraud = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("antifraud", Context.MODE_PRIVATE)
            assertEquals(tokens[PixelSystem.JUICY_SCORE], antifraud.getString("k_j", null))

            val amount = CurrencyFormatter.formatAmount(4000.0)
            compose.waitUntil(10_000) { compose.onAllNodesWithText(amount).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithText(CurrencyFormatter.formatAmount(1000.0)).assertCountEquals(4)
            assertEquals("Анна", model.currentState().clientInfo?.firstName)
            assertEquals(4, model.currentState().contentPayload?.split?.periodNumbers)

            compose.onNodeWithText("2 × ${CurrencyFormatter.formatAmount(2000.0)}").performClick()
            compose.waitForIdle()
            assertEquals(2, model.currentState().contentPayload?.split?.periodNumbers)
        }
    }

    @Test
    fun aPromoCodeEnteredLowersTheOrdersAmount() {
        StandInServer.shared.payment.putCheckout("g-promo", StandInPayment.Checkout(4000.0, listOf(4), "Shop", client, promocodes = mapOf("SPRING" to 400.0)))
        openCheckout("g-promo") { model ->
            enterPromocode("SPRING")
            compose.waitUntil(10_000) { compose.onAllNodesWithText(CurrencyFormatter.formatAmount(3600.0)).fetchSemanticsNodes().isNotEmpty() }
            val applied = StandInServer.shared.payment.promocode("g-promo")!!
            assertEquals("SPRING", applied.code)
            assertEquals(model.currentState().clientInfo!!.id.toLong(), applied.clientId)
            assertEquals(applied.id, model.currentState().contentPayload?.promocodeId)
            compose.onAllNodesWithText(CurrencyFormatter.formatAmount(900.0)).assertCountEquals(4)
            compose.onAllNodesWithText(CurrencyFormatter.formatAmount(4000.0)).assertCountEquals(1)
        }
    }

    @Test
    fun aPromoCodeTheServerRefusesIsKeptAsNotFound() {
        StandInServer.shared.payment.putCheckout("g-nopromo", StandInPayment.Checkout(4000.0, listOf(4), "Shop", client, promocodes = mapOf("SPRING" to 400.0)))
        openCheckout("g-nopromo") { model ->
            enterPromocode("WINTER")
            compose.waitUntil(10_000) {
                shadowOf(Looper.getMainLooper()).idle()
                model.currentState().contentPayload?.promocodeError != null
            }
            assertEquals(PromoCodeReason.NOT_FOUND, model.currentState().contentPayload?.promocodeError)
            assertNull(StandInServer.shared.payment.promocode("g-nopromo"))
            compose.onAllNodesWithText(CurrencyFormatter.formatAmount(1000.0)).assertCountEquals(4)
        }
    }

    @Test
    fun aCardPickedInTheMethodSheetBecomesTheCheckoutsMethod() {
        val cards = listOf("4111111111111111", "5500000000002222")
        StandInServer.shared.payment.putCheckout("g-method", StandInPayment.Checkout(4000.0, listOf(4), "Shop", client, cards))
        openCheckout("g-method") { model ->
            val context = ApplicationProvider.getApplicationContext<Context>()
            val choose = context.getString(R.string.payment_method_choose)
            val second = context.getString(R.string.payment_method_card, "2222")
            compose.waitUntil(10_000) { compose.onAllNodesWithText(choose).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(choose).performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText(second).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(context.getString(R.string.payment_method_selected, context.getString(R.string.payment_method_card, "1111"))).assertExists()
            compose.onNodeWithText(second).performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText(choose).fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText(second).assertExists()
            assertEquals(PaymentMethod.Card, model.currentState().contentPayload?.paymentMethod)
            assertEquals("2222", model.currentState().contentPayload?.paymentCard?.shortNumber)
        }
    }

    /** Types [code] into the checkout's promo code input, once the order is shown, and confirms it on the keyboard. */
    private fun enterPromocode(code: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput(code)
        compose.onNode(hasSetTextAction()).performImeAction()
    }

    @Test
    fun anOrderTheServerDoesNotKnowEndsTheLoadWithItsError() {
        openCheckout("g-unknown") { model ->
            compose.waitUntil(10_000) { model.currentState().loadingError != null }
            assertFalse(model.currentState().isLoading)
            assertNull(model.currentState().paymentCheckoutInfo)
        }
    }

    @Test
    fun theDemoOrderIsReadFromTheAppsBundledResponses() {
        openCheckout("hard_coded_guid") { model ->
            compose.waitUntil(10_000) { model.currentState().paymentCheckoutInfo != null }
            compose.onAllNodesWithText(CurrencyFormatter.formatAmount(1000.0)).assertCountEquals(4)
            assertEquals("1", model.currentState().clientInfo?.id)
        }
    }

    /** Follows the payment link of order [guid] from the app's start to the checkout screen and hands over its model. */
    private fun openCheckout(guid: String, check: (app.auth.flow.CheckoutViewModel) -> Unit) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val link = Uri.parse("https://links.shop.example/paymentOrder?guid=$guid&sum=5")
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, link, context, MainActivity::class.java)).use { scenario ->
            lateinit var activity: MainActivity
            val deadline = System.currentTimeMillis() + 30_000
            do {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
                scenario.onActivity { activity = it }
            } while (activity.navController.currentDestination?.id != R.id.paymentCheckoutFragment &&
                System.currentTimeMillis() < deadline)
            assertEquals(R.id.paymentCheckoutFragment, activity.navController.currentDestination?.id)
            shadowOf(Looper.getMainLooper()).idle()

            val flow = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
                .fragments.filterIsInstance<PaymentCheckoutFlowFragment>().single()
            val checkout = flow.childFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().navController
            assertEquals(R.id.paymentCheckoutScreen, checkout.currentDestination?.id)
            assertEquals(guid, checkout.currentBackStackEntry!!.arguments!!.getString("guid"))

            val screen = flow.childFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<PaymentCheckoutFragment>().single()
            val model = screen.dradadexViewModel
            while (model.currentState().initialArgs == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertEquals(guid, model.currentState().initialArgs?.orderGuid)
            check(model)
        }
    }
}
