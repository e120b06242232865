package com.valvotra.bnpl.presentation.module.rateapp

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.push.status.PushStatusReportTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The rate-app sheet from the app's start: a client whose profile asks for a review opens the orders list, which
 * shows the stars sheet (`app_rating_screen` of the screens config); its button waits for a star, and five stars
 * sent reach the server as the client's rating, and the sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class, qualifiers = "w411dp-h1600dp")
class RateAppSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theOrdersListOpensTheStarsSheetAndFiveStarsReachTheServer() {
        val server = StandInServer.shared
        server.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122",
            "clientProperties":[{"name":"is_need_review","value":"true"}]}}""")
        server.putConfig(
            "screens_config_v1.json",
            """{"app_rating_screen": {"key": "app_rating_screen", "version": 1, "states": [{"key": "default", "content": [
               {"key": "title", "version": 1, "text": "Do you like the app?"},
               {"key": "subTitle", "version": 1, "text": "Rate it"},
               {"key": "rateButton", "version": 1, "text": "Send"}]}]}}""",
        )
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.processName = Application.getProcessName()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { it.navController.navigate(R.id.ordersFragment) }
            waitForText("Do you like the app?")
            scenario.onActivity { assertEquals(R.id.rateAppFragment, it.navController.currentDestination!!.id) }
            compose.onNodeWithText("Send").assertIsNotEnabled()

            compose.onNodeWithContentDescription("5").performClick()
            compose.onNodeWithText("Send").assertIsEnabled().performClick()
            compose.waitUntil(5_000) {
                var destination = 0
                scenario.onActivity { destination = it.navController.currentDestination!!.id }
                destination == R.id.ordersFragment
            }
            val deadline = System.currentTimeMillis() + 15_000
            while (server.rating.ratings[77L] == null && System.currentTimeMillis() < deadline) {
                StoreRatingTest.goOnline(app)
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertEquals(listOf("5"), server.rating.ratings[77L])
        }
    }

    @After
    fun tearDown() = PushStatusReportTest.forgetWorkManager()
}
