package app.navigation4

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.Navigator
import app.deeplink.DeepLinkSource
import app.deeplink.OrderFullPayment
import app.deeplink.PushPayload
import app.deeplink.PushPayloadException
import app.deeplink.Telegram
import app.navigation.NavGraphDirections
import com.valvotra.bnpl.R
import com.valvotra.bnpl.orderdetails.api.domain.OrderDetailsDeeplinkRoute
import com.valvotra.bnpl.orderdetails.api.domain.OrderType
import com.valvotra.bnpl.presentation.main.MainActivity
import app.startup.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import store.detail.DetailedStoreInput
import timber.log.Timber

/**
 * From the app's start (MainActivity opened as a link opens it): the link becomes the payload MainActivity hands
 * on, or is logged and dropped; the directions the deep links and screens send reach their screens on the main
 * graph with their arguments.
 */
@RunWith(RobolectricTestRunner::class)
class AppNavigationTest {
    init { firstlaunch.markIntroShown() }

    private fun <T> open(link: String?, check: (MainActivity, PushPayload?) -> T): T {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        if (link != null) intent.action = Intent.ACTION_VIEW
        intent.data = link?.let(Uri::parse)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            var result: T? = null
            scenario.onActivity { activity ->
                val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
                result = check(activity, viewModel.pendingDeeplinkHolder.pushPayload)
            }
            @Suppress("UNCHECKED_CAST")
            return result as T
        }
    }

    @Test
    fun unmatchedOrMalformedLinksAreLoggedAndDroppedAndLinksBecomeTheirPayloads() {
        val logged = mutableListOf<Throwable>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (t is PushPayloadException) logged += t
            }
        }
        Timber.plant(tree)
        try {
            // No route for it, or a link that is no URI: logged, nothing pending, the start screen stays.
            for (link in listOf("https://links.shop.example/unknown", "https://links.shop.example/orders/4 2?clientId=7")) {
                open(link) { activity, payload ->
                    assertNull(payload)
                    assertEquals(R.id.mainOverlayRoute, activity.navController.currentDestination?.id)
                }
            }
        } finally {
            Timber.uproot(tree)
        }
        assertEquals(2, logged.size)

        // An order link and an outside-app (Telegram) link reach MainActivity's pending deeplink.
        val order = open("net.example.app://orders/42/fullpay?clientId=7") { _, payload -> payload }
        assertEquals("42", (order as OrderFullPayment).orderId)
        val telegram = open("https://t.me/examplestore") { _, payload -> payload }
        assertEquals("https://t.me/examplestore", (telegram as Telegram).telegramLink)
    }

    @Test
    fun directionsReachTheirScreensWithTheirArgumentsAndOpenDefaultReturnsToTheStart() = open(null) { activity, _ ->
        val nav: NavController = activity.navController
        val start = nav.currentDestination!!.id

        // An order deep link's direction: the order details screen gets the order, its source and the route.
        nav.navigate(AppDirections.openOrderDetails("push_notification", "42", OrderDetailsDeeplinkRoute("full_payment")))
        var args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(R.id.orderDetailsFragment, nav.currentDestination!!.id)
        assertEquals("42", args.getString("orderId"))
        assertEquals("push_notification", args.getString("source"))
        assertEquals(OrderType.ACTIVE, args.getSerializable("orderType"))
        assertEquals("full_payment", args.getParcelable<OrderDetailsDeeplinkRoute>("deeplink")!!.type)

        // A web page opens in the web view screen; the upgrade screen opens as a dialog.
        nav.navigate(AppDirections.openWebView("https://shop.example/page", isShops = true))
        args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(R.id.webViewFragment, nav.currentDestination!!.id)
        assertEquals("https://shop.example/page", args.getString("url"))
        assertTrue(args.getBoolean("isShops"))
        nav.navigate(NavGraphDirections.actionUpgrade("upgrade_app_screen", false))
        assertEquals(R.id.loadingAppDialogFragment, nav.currentDestination!!.id)

        // Back to the app's start screen, with nothing left above it.
        nav.navigate(AppDirections.openDefault())
        assertEquals(start, nav.currentDestination!!.id)
        assertNull(nav.previousBackStackEntry)
    }

    @Test
    fun navigatorActionsOpenTheirScreensByInnerLinksOrOutsideAppsAndWaitForAResumedActivity() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // Asked for while no activity is resumed: queued, run by MainActivity when it resumes.
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.onActivity { Navigator(it.activityBinder, 3).openAllShops() }
            scenario.moveToState(Lifecycle.State.RESUMED)
            scenario.onActivity { activity ->
                val nav = activity.navController
                assertEquals(R.id.allShopsFlowFragment, nav.currentDestination!!.id)
                val navigator = Navigator(activity.activityBinder, 3)

                // Store and product card links (the Store and ProductCard routes) reach their flows with their ids.
                navigator.navigateWith(DetailedStoreInput("77"))
                assertEquals(R.id.detailedStoreFlowFragment, nav.currentDestination!!.id)
                assertEquals("77", nav.currentBackStackEntry!!.arguments!!.getString("storeId"))
                navigator.requestWithCallback(DeepLinkSource("p1"))
                var args = nav.currentBackStackEntry!!.arguments!!
                assertEquals(R.id.productCardFlowFragment, nav.currentDestination!!.id)
                assertEquals("p1" to "productCard", args.getString("productId") to args.getString("startDest"))

                // A page in the app's web view; outside apps (Telegram, a partner's site) by a VIEW intent.
                navigator.openUrl("https://shop.example/doc")
                assertEquals("https://shop.example/doc", nav.currentBackStackEntry!!.arguments!!.getString("url"))
                val telegram = Uri.parse("https://t.me/examplestore")
                shadowOf(activity.packageManager).addResolveInfoForIntent(
                    Intent(Intent.ACTION_VIEW, telegram),
                    ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.tg"; name = "Main" } },
                )
                navigator.openUrlInApp(telegram.toString())
                assertEquals(telegram, shadowOf(activity).nextStartedActivity.data)
                navigator.openUrlExternal("https://partner.example/shop")
                val partner = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW to "https://partner.example/shop", partner.action to partner.dataString)

                // The start screen, with nothing above it.
                navigator.openStartupScreen()
                assertEquals(R.id.mainOverlayRoute, nav.currentDestination!!.id)
                assertNull(nav.previousBackStackEntry)
            }
        }
    }
}
