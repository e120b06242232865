package com.valvotra.bnpl.paymentcheckout.presentation.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.children
import java.net.HttpURLConnection
import java.net.URL
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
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
import app.payment4.PaymentMethodInstallment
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

    private lateinit var activity: MainActivity
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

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
            assertEquals(PaymentMethodInstallment, model.currentState().contentPayload?.paymentMethod)
            assertEquals("2222", model.currentState().contentPayload?.paymentCard?.shortNumber)
        }
    }

    @Test
    fun aSavedCardPaysByInstalmentsWithItsCvvAndTheBanksPage() {
        StandInServer.shared.payment.putCheckout("g-pay", StandInPayment.Checkout(4000.0, listOf(4, 2), "Shop", client, listOf("4111111111111111")))
        openCheckout("g-pay") { model ->
            pickMethod(context.getString(R.string.payment_method_card, "1111"))
            compose.onNodeWithText(context.getString(R.string.payment_pay)).performClick()
            enterCvv("123")
            passBankPage(model, "confirm")
            compose.waitUntil(10_000) { compose.onAllNodesWithText(context.getString(R.string.payment_success)).fetchSemanticsNodes().isNotEmpty() }
            val payment = StandInServer.shared.payment.payments("g-pay").single()
            assertEquals("4111111111111111", payment.card)
            assertEquals(listOf(1L), payment.options)
            assertEquals("PAID", payment.status)
        }
    }

    @Test
    fun aNewCardTypedOnTheCheckoutPays() {
        StandInServer.shared.payment.putCheckout("g-new", StandInPayment.Checkout(4000.0, listOf(4), "Shop", client))
        openCheckout("g-new") { model ->
            val add = context.getString(R.string.payment_add_new_card)
            pickMethod(add)
            mapOf(
                R.string.payment_new_card_number to "2200000000004444", R.string.payment_new_card_expiry to "12/29",
                R.string.payment_new_card_cvv to "321", R.string.payment_new_card_holder to "ANNA IVANOVA",
            ).forEach { (label, value) -> compose.onNode(hasSetTextAction() and hasText(context.getString(label))).performTextInput(value) }
            compose.onNodeWithText(add).performClick()
            compose.onNodeWithText(context.getString(R.string.payment_method_card, "4444")).assertExists()
            compose.onNodeWithText(context.getString(R.string.payment_pay)).performClick()
            passBankPage(model, "confirm")
            compose.waitUntil(10_000) { compose.onAllNodesWithText(context.getString(R.string.payment_success)).fetchSemanticsNodes().isNotEmpty() }
            assertEquals("2200000000004444", StandInServer.shared.payment.payments("g-new").single().card)
        }
    }

    @Test
    fun anotherMethodPaysThroughItsRegisteredPaymentAndItsStatus() {
        StandInServer.shared.payment.putCheckout("g-sbp", StandInPayment.Checkout(4000.0, listOf(4), "Shop", client, methods = listOf("card", "sbp")))
        openCheckout("g-sbp") { model ->
            pickMethod(context.getString(R.string.payment_method_other))
            compose.onNodeWithText(context.getString(R.string.payment_pay)).performClick()
            passBankPage(model, "confirm")
            compose.waitUntil(10_000) { compose.onAllNodesWithText(context.getString(R.string.payment_success)).fetchSemanticsNodes().isNotEmpty() }
            val payment = StandInServer.shared.payment.payments("g-sbp").single()
            assertEquals("sbp" to "PAID", payment.source to payment.status)
        }
    }

    @Test
    fun aCvvOfAnotherFormIsAskedAgainAndACardTheServerRefusesIsShown() {
        val card = "5500000000002222"
        StandInServer.shared.payment.putCheckout("g-refused", StandInPayment.Checkout(4000.0, listOf(4), "Shop", client, listOf(card), refused = setOf(card)))
        openCheckout("g-refused") { _ ->
            pickMethod(context.getString(R.string.payment_method_card, "2222"))
            compose.onNodeWithText(context.getString(R.string.payment_pay)).performClick()
            enterCvv("12")
            compose.onNodeWithText(context.getString(R.string.payment_cvv_invalid)).assertExists()
            compose.onNode(hasSetTextAction()).performTextInput("3")
            compose.onNodeWithText(context.getString(R.string.payment_cvv_confirm)).performClick()
            val refused = context.getString(R.string.payment_failed, "Банк отклонил карту")
            compose.waitUntil(10_000) { compose.onAllNodesWithText(refused).fetchSemanticsNodes().isNotEmpty() }
            assertTrue(StandInServer.shared.payment.payments("g-refused").isEmpty())
        }
    }

    /** Opens the payment-method sheet and picks the row [title] (the method chosen so far is marked selected). */
    private fun pickMethod(title: String) {
        val choose = context.getString(R.string.payment_method_choose)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(choose).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(choose).performClick()
        val row = hasText(title).or(hasText(context.getString(R.string.payment_method_selected, title)))
        compose.waitUntil(10_000) { compose.onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(row).performClick()
        val sheet = context.getString(R.string.payment_cards_section)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(sheet).fetchSemanticsNodes().isEmpty() }
    }

    /** Types [cvv] into the CVV sheet the saved card asks for and confirms it. */
    private fun enterCvv(cvv: String) {
        val title = context.getString(R.string.payment_cvv_title)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput(cvv)
        compose.onNodeWithText(context.getString(R.string.payment_cvv_confirm)).performClick()
    }

    /** Submits the bank's page of the payment ([action]: confirm or cancel), as its form posts it, and lets the page go on. */
    private fun passBankPage(model: app.auth.flow.CheckoutViewModel, action: String) {
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            model.currentState().let { it.acquiringUrl != null || it.contentPayload?.paymentError != null }
        }
        assertNull(model.currentState().contentPayload?.paymentError)
        compose.waitForIdle()
        val web = generateSequence(listOf<View>(activity.window.decorView)) { level ->
            level.flatMap { (it as? ViewGroup)?.children.orEmpty() }.ifEmpty { null }
        }.flatten().filterIsInstance<WebView>().first()
        val connection = URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("action=$action".toByteArray()) }
        assertEquals(302, connection.responseCode)
        val next = Uri.parse(connection.getHeaderField("Location"))
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = next
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        compose.waitForIdle()
    }

    /** Types [code] into the checkout's promo code input, once the order is shown, and confirms it on the keyboard. */
    private fun enterPromocode(code: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput(code)
        compose.onNode(hasSetTextAction()).performImeAction()
    }

    @Test
    fun anOrderTheServerDoesNotKnowEndsTheLoadWithItsErrorAndARetryLoadsItAgain() {
        openCheckout("g-unknown") { model ->
            compose.waitUntil(10_000) { model.currentState().loadingError != null }
            assertFalse(model.currentState().isLoading)
            assertNull(model.currentState().paymentCheckoutInfo)
            compose.onNodeWithText(context.getString(R.string.payment_load_failed, model.currentState().loadingError!!.message.orEmpty())).assertExists()
            compose.onNodeWithText(context.getString(R.string.payment_close)).assertExists()

            StandInServer.shared.payment.putCheckout("g-unknown", StandInPayment.Checkout(4000.0, listOf(4), "Shop", client))
            compose.onNodeWithText(context.getString(R.string.payment_retry)).performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText(CurrencyFormatter.formatAmount(4000.0)).fetchSemanticsNodes().isNotEmpty() }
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
