package app.orders

import android.content.Context
import android.os.Looper
import app.auth.AuthInfo
import app.auth.AuthToken
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import standin.StandInApp
import standin.StandInServer

/**
 * The orders list from the app's start: the signed-in client's orders as the stand-in server holds them, those
 * with an overdue payment in their own section above the others; a card opens its order; the list shown again
 * loads them again. A client without orders is offered the shops.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class, qualifiers = "w411dp-h1600dp")
class OrdersListTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun putOrder(json: String) = StandInServer.shared.orders.put(77L, Json.parseToJsonElement(json).jsonObject)

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theListShowsTheOverdueAndTheActiveOrdersAndACardOpensItsOrder() {
        putOrder("""{"id":"ol-1","name":"Kettle","partner":{"name":"Home Store"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":300.0,"date":"2026-02-10T10:00:00+03:00","status":"scheduled"},
              {"id":"p2","type":"MAIN","number":2,"amount":300.0,"date":"2099-03-10T10:00:00+03:00","status":"scheduled"}]}""")
        putOrder("""{"id":"ol-2","name":"Lamp","partner":{"name":"Light Shop"},"createdAt":"2026-01-12T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":150.0,"date":"2026-01-12T10:00:00+03:00","status":"paid"},
              {"id":"p2","type":"MAIN","number":2,"amount":150.0,"date":"2099-02-12T10:00:00+03:00","status":"scheduled"}]}""")

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { it.navController.navigate(R.id.ordersFragment) }
            waitForText("Home Store")
            compose.onNodeWithText("Мои заказы").assertExists()
            compose.onNodeWithText("Требуют оплаты").assertExists()
            compose.onNodeWithText("Есть просроченный платёж").assertExists()
            compose.onNodeWithText("Активные").assertExists()
            compose.onNodeWithText("Light Shop").assertExists()
            compose.onNodeWithText("Осталось оплатить: 150", substring = true).assertExists()

            compose.onNodeWithText("Light Shop").performClick()
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity {
                val entry = it.navController.currentBackStackEntry!!
                assertEquals(R.id.orderDetailsFragment, entry.destination.id)
                assertEquals("ol-2", entry.arguments!!.getString("orderId"))
            }
        }
    }

    @Test
    fun theListShownAgainLoadsTheOrdersAgain() {
        val order = """{"id":"ol-again","name":"Teapot","partner":{"name":"%s"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":90.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}]}"""
        putOrder(order.format("Coffee Corner"))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { it.navController.navigate(R.id.ordersFragment) }
            waitForText("Coffee Corner")
            putOrder(order.format("Tea Corner"))
            // A showing while the first showing's refresh still runs starts none: show the list again until one reads the change.
            var shown = false
            repeat(3) {
                if (!shown) {
                    scenario.moveToState(Lifecycle.State.STARTED)
                    scenario.moveToState(Lifecycle.State.RESUMED)
                    shown = runCatching { waitForText("Tea Corner") }.isSuccess
                }
            }
            assertTrue(shown)
        }
    }

    @Test
    @Config(application = NoOrdersClientApp::class, qualifiers = "w411dp-h1600dp")
    fun aClientWithoutOrdersIsSentToTheShops() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { it.navController.navigate(R.id.ordersFragment) }
            waitForText("Заказов пока нет")
            compose.onNodeWithText("За покупками").performClick()
            var destination = 0
            compose.waitUntil(5_000) {
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity { destination = it.navController.currentDestination!!.id }
                destination != R.id.ordersFragment
            }
            assertEquals(R.id.mainOverlayRoute, destination)
        }
    }

    /** The app as a signed-in client who has bought nothing. */
    class NoOrdersClientApp : StandInApp() {
        override fun attachBaseContext(base: Context) {
            super.attachBaseContext(base)
            val now = Clock.System.now()
            val session = AuthInfo(7701L, true, "79990007701", AuthToken("old", now - 1.hours), AuthToken(StandInServer.shared.openSession(7701L), now + 1.hours))
            base.getSharedPreferences("common_prefs", Context.MODE_PRIVATE).edit()
                .putString("AUTH_INFO", Json.encodeToString(AuthInfo.serializer(), session)).commit()
        }
    }
}
