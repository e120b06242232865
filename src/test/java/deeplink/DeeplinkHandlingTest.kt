package deeplink

import app.network.AppNetwork
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthInfo
import app.auth.AuthToken
import app.deeplink.DeeplinkModule
import app.network.NetworkModule
import app.orders.OrdersModule
import com.valvotra.bnpl.R
import com.valvotra.bnpl.orderdetails.api.domain.OrderDetailsDeeplinkRoute
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import timber.log.Timber

/**
 * Deep links from the app's start (MainActivity opened by a VIEW intent, a signed-in client whose orders the
 * stand-in server holds): the loader screen's view model checks each link and opens its screen or outside app;
 * and the checks themselves (DeeplinkHandler) against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkHandlingTest {
    init { firstlaunch.markIntroShown() }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun putOrder(clientId: Long, json: String) =
        StandInServer.shared.orders.put(clientId, Json.parseToJsonElement(json).jsonObject)

    /** Opens the app by [link] and waits until [result] gives a value (the link was handled). */
    private fun <T : Any> open(link: String, result: (MainActivity) -> T?): T {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), context, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            val deadline = System.currentTimeMillis() + 30_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                var value: T? = null
                scenario.onActivity { value = result(it) }
                value?.let { return it }
                check(System.currentTimeMillis() < deadline) { "$link was not handled" }
                Thread.sleep(50)
            }
        }
    }

    /** The screen the link ended on (its id and arguments), once the loader is gone. */
    private fun screenAfter(link: String) = open(link) { activity ->
        val nav = activity.navController
        val entry = nav.currentBackStackEntry
        entry?.takeIf { nav.currentBackStack.value.none { it.destination.id == R.id.deeplinkLoaderFragment } }
            ?.takeIf { it.destination.id != R.id.mainOverlayRoute }
            ?.let { it.destination.id to it.arguments }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun orderLinksOpenTheOrderDetailsWithTheirRouteAndOutsideLinksOpenTheirApps() {
        putOrder(77L, """{"id":"42","name":"Sneakers","partner":{"name":"Shop"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":250.0,"date":"2027-01-10T10:00:00+03:00","status":"scheduled"}]}""")

        // An order's payment link, and a link to the client's first order by its place in the list.
        for ((link, route) in listOf(
            "net.example.app://orders/42/fullpay?clientId=77" to "full_payment",
            "https://links.shop.example/orders?orderList=1&optionCode=change_date" to "change_date",
        )) {
            val (screen, args) = screenAfter(link)
            assertEquals(R.id.orderDetailsFragment, screen)
            assertEquals("42" to route, args!!.getString("orderId") to args.getParcelable<OrderDetailsDeeplinkRoute>("deeplink")!!.type)
        }
        // The link of another client's order is logged and opens nothing: the start screen stays.
        val logged = CopyOnWriteArrayList<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(tree)
        try {
            assertEquals(R.id.mainOverlayRoute, open("net.example.app://orders/42/fullpay?clientId=78") { activity ->
                activity.navController.currentDestination?.id?.takeIf { logged.any { "currentClientId=77" in it } }
            })
        } finally {
            Timber.uproot(tree)
        }

        // Telegram in its app, a partner's page in the browser.
        val telegram = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/examplestore"))
        shadowOf(context.packageManager).addResolveInfoForIntent(
            telegram,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.tg"; name = "Main" } },
        )
        for ((link, opened) in listOf(
            "https://t.me/examplestore" to "https://t.me/examplestore",
            "https://links.shop.example/partners?partnerurl=https://partner.example/shop" to "https://partner.example/shop",
        )) {
            val started = open(link) { shadowOf(it).nextStartedActivity }
            assertEquals(Intent.ACTION_VIEW to opened, started.action to started.dataString)
        }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun linksToTheAppsOtherScreensEndAtTheirDestinations() {
        // The banner link's switch-off check asks the server for the signed-in client.
        StandInServer.shared.putClient(77L, """{"clientInfo":{"phone":"79990001122"}}""")
        for ((link, screen) in listOf(
            "https://links.shop.example/qrpage" to R.id.authorizedOfflineFragment,
            "https://links.shop.example/supportpage?clientId=77" to R.id.chatFragment,
            "https://links.shop.example/profile?clientId=77" to R.id.profileFragment,
            "https://links.shop.example/faq" to R.id.nav_faq_main,
            "https://links.shop.example/authorization" to R.id.loginPhoneInputFragment,
            "https://links.shop.example/shops" to R.id.allShopsFlowFragment,
            "https://links.shop.example/partners?banner=b1" to R.id.allShopsFlowFragment,
            "https://links.shop.example/store/77" to R.id.detailedStoreFlowFragment,
            "https://links.shop.example/productcard/p1" to R.id.productCardFlowFragment,
            "https://links.shop.example/paymentOrder?guid=g-1&sum=5" to R.id.paymentCheckoutFragment,
            "https://links.shop.example/linkingcard" to R.id.addCardFragment,
        )) {
            assertEquals(link, screen, screenAfter(link).first)
        }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun aSwitchedOffClientsSpecialLinkIsBlockedByTheClientInfoTheAppKeeps() {
        StandInServer.shared.putClient(77L, """{"clientInfo":{"phone":"79990001122"},"isValvotraSwitchOff":true}""")
        val logged = CopyOnWriteArrayList<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(tree)
        try {
            val link = "net.example.app://orders/42?clientId=77&optionId=1&specialId=55&specialurlcode=delivery_url"
            assertEquals(R.id.mainOverlayRoute, open(link) { activity ->
                activity.navController.currentDestination?.id?.takeIf { "deeplink blocked: valvotra switch off" in logged }
            })
        } finally {
            Timber.uproot(tree)
        }
    }

    @Test
    fun handlerChecksTheClientItsSwitchOffTheOrderAndTheSpecial() = runBlocking {
        val clientId = 5151L
        putOrder(clientId, """{"id":"ord-s","name":"Phone","partner":{"name":"Shop"},"createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":100.0,"date":"2027-01-10T10:00:00+03:00","status":"scheduled"}],
            "options":[{"id":"o-r","code":"restructuring","serialNumber":1,"amount":100.0,"isAvailable":true,"monthsCount":6,
              "status":"available","special":{"id":"55","title":"Offer","description":"Offer"}}]}""")
        val requests = CopyOnWriteArrayList<String>()
        val handler = handler(clientId, requests)
        // The server gets the (switched-off) client only after the session began: the app's first load of its info
        // failed (404), which is not kept.
        StandInServer.shared.putClient(clientId, """{"clientInfo":{"phone":"79990001122"},"isValvotraSwitchOff":true}""")
        fun params(client: Long? = clientId, order: String? = "ord-s", special: String? = null, code: String? = null, switchOff: Boolean = false) =
            OrderParams(client, order, special, code, switchOff)

        // The signed-in client's link, or one for no client, passes; another client's does not.
        assertTrue(handler.checkDeeplink(params()))
        assertTrue(handler.checkDeeplink(params(client = null)))
        assertFalse(handler.checkDeeplink(params(client = 1L)))
        // An order the server does not know (404).
        assertFalse(handler.checkDeeplink(params(order = "no-such-order")))
        // A special: the order must hold it, and its url code must be one of the listed keys.
        assertTrue(handler.checkDeeplink(params(special = "55", code = "delivery_url")))
        assertFalse(handler.checkDeeplink(params(special = "55", code = "other_url")))
        assertFalse(handler.checkDeeplink(params(special = "56", code = "delivery_url")))
        // The client's switch-off refuses the link before its order is loaded.
        val before = requests.size
        assertFalse(handler.checkDeeplink(params(switchOff = true)))
        assertTrue("/v5/clients/$clientId" in requests)
        assertTrue(requests.drop(before).none { "/orders" in it })
        assertTrue(handler.checkDeeplink(params(switchOff = false)))
    }

    /** The handler as the app's modules build it, for a signed-in [clientId]; [requests] gets each request's path. */
    private fun handler(clientId: Long, requests: MutableList<String>): DeeplinkHandler = runBlocking {
        val now = Clock.System.now()
        val session = AuthInfo(clientId, true, "79990001122", AuthToken("old", now - 1.hours), AuthToken(StandInServer.shared.openSession(clientId), now + 1.hours))
        val network = AppNetwork(session) { chain -> requests += chain.request().url.encodedPath; chain.proceed(chain.request()) }
        val authHolder = network.authHolder
        authHolder.tryLogin()
        val orders = OrdersModule.orderRepository(authHolder, OrdersModule.orderApi(network.retrofit, network.client, network.json))
        DeeplinkModule.deeplinkHandler(authHolder, orders, DeeplinkModule.clientInfoRepository(authHolder, NetworkModule.clientApi(network.retrofit)))
    }
}
