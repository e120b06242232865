package com.valvotra.bnpl.presentation.module.banners

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.view.View
import androidx.test.core.app.ActivityScenario
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.button
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.destination
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.waitUntil
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The banners from the app's start, as the remote properties configure them per screen for the client's notification
 * (`BannerRepository`), each in its dialog with the texts of the notification's screen: an active order opened from
 * its card shows the order screen's (the order's first events, `ShowBanner` -> `BannerActionJob`); the main screen's
 * shows in the activity's service banner list (`MainViewModel.dynamicBannersFlow`), whose tap opens it, and opens
 * over the orders list when it is first shown (`OrdersScreensCollector`, `FileEntry` -> `ShowBanner`); a banner
 * button's link opens in the app's web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class, qualifiers = "w411dp-h1600dp")
class OrderBannerTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer.shared

    /** The shared server's client 77 opens orders in other tests: without notifications it has no banner. */
    @After
    fun dropNotifications() = server.profile.notifications.clear()

    /** The banner autumn_promo of the [screen], and client 77's notification that names it (asked for as `main_screen`'s). */
    private fun putBanner(screen: String) {
        server.putConfig("app_properties_android.json", """{"properties": [{"name": "banners", "isEnabled": true}],
            "bannerProperties": [{"templateCode": "autumn_promo", "type": "royal", "startScreen": "$screen",
              "displayFrequency": 1, "displayOnce": false}]}""")
        server.putConfig("screens_config_v1.json", """{"autumn_promo": {"items": [{"name": "title", "version": 1, "text": "Осенние скидки"},
            {"name": "firstButton", "version": 1, "button": {"text": "Подробнее", "url": "${server.url}pages/autumn"}}]}}""")
        server.profile.notifications[77L] = CopyOnWriteArrayList(listOf(Json.parseToJsonElement(
            """{"templateCode": "autumn_promo", "showEveryHours": 24, "type": "banner", "screen": "main_screen"}""").jsonObject))
    }

    @Test
    fun theMainScreensBannerShowsInTheListAndItsTapOpensIt() {
        putBanner("main_screen")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var row: View? = null
            waitUntil(scenario) { activity -> row = button(activity.findViewById(R.id.service_banner_list), "autumn_promo"); row != null }
            row!!.performClick()
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Осенние скидки").fetchSemanticsNodes().isNotEmpty() }
            assertEquals(R.id.bannerDialog, scenario.destination())
            // Its button's link opens in the app's web view.
            compose.onNodeWithText("Подробнее").performClick()
            waitUntil(scenario) { scenario.destination() == R.id.webViewFragment }
        }
    }

    @Test
    fun theOrdersListOpensTheMainScreensBanner() {
        putBanner("main_screen")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.navController.navigate(R.id.ordersFragment) }
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Осенние скидки").fetchSemanticsNodes().isNotEmpty() }
            assertEquals(R.id.bannerDialog, scenario.destination())
        }
    }

    @Test
    fun theOrdersBannerShowsInItsDialog() {
        putBanner("full_order_info_screen")
        server.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""")
        server.orders.put(77L, Json.parseToJsonElement("""{"id":"4231","name":"Sofa","partner":{"name":"Sofa Hall"},
            "createdAt":"2026-01-10T10:00:00+03:00",
            "payments":[{"id":"p1","type":"MAIN","number":1,"amount":700.0,"date":"2099-02-10T10:00:00+03:00","status":"scheduled"}]}""").jsonObject)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.navController.navigate(R.id.ordersFragment) }
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Sofa Hall").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Sofa Hall").performClick()
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Осенние скидки").fetchSemanticsNodes().isNotEmpty() }
            assertEquals(R.id.bannerDialog, scenario.destination())
        }
    }
}
