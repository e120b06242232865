package com.valvotra.bnpl.presentation.module.rateapp

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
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
import org.junit.Before
import onboarding.OnboardingStore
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
 * sent reach the server as the client's rating, and the sheet closes. Fewer stars open the review sheet
 * (`app_review_screen`) in its place, whose comment goes to the server with the rate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class, qualifiers = "w411dp-h1600dp")
class RateAppSheetTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private val server = StandInServer.shared

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The app started as a client whose profile asks for a review, on the orders list, with the stars sheet shown. */
    private fun openStarsSheet(): ActivityScenario<MainActivity> {
        server.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122",
            "clientProperties":[{"name":"is_need_review","value":"true"}]}}""")
        server.putConfig(
            "screens_config_v1.json",
            """{"app_rating_screen": {"key": "app_rating_screen", "version": 1, "states": [{"key": "default", "content": [
               {"key": "title", "version": 1, "text": "Do you like the app?"},
               {"key": "subTitle", "version": 1, "text": "Rate it"},
               {"key": "rateButton", "version": 1, "text": "Send"}]}]},
               "app_review_screen": {"key": "app_review_screen", "version": 1, "states": [{"key": "default", "content": [
               {"key": "title", "version": 1, "text": "What went wrong?"},
               {"key": "subTitle", "version": 1, "text": "Tell us"},
               {"key": "saveButton", "version": 1, "text": "Send review"}]}]}}""",
        )
        app.applicationInfo.processName = Application.getProcessName()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        scenario.onActivity { it.navController.navigate(R.id.ordersFragment) }
        waitForText("Do you like the app?")
        return scenario
    }

    private fun destination(scenario: ActivityScenario<MainActivity>): Int {
        var destination = 0
        scenario.onActivity { destination = it.navController.currentDestination!!.id }
        return destination
    }

    /** The client's ratings once the device is online and the rating's worker has run. */
    private fun storedRatings(): List<String>? {
        val deadline = System.currentTimeMillis() + 15_000
        while (server.rating.ratings[77L] == null && System.currentTimeMillis() < deadline) {
            StoreRatingTest.goOnline(app)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return server.rating.ratings[77L]
    }

    @Test
    fun theOrdersListOpensTheStarsSheetAndFiveStarsReachTheServer() {
        openStarsSheet().use { scenario ->
            assertEquals(R.id.rateAppFragment, destination(scenario))
            compose.onNodeWithText("Send").assertIsNotEnabled()

            compose.onNodeWithContentDescription("5").performClick()
            compose.onNodeWithText("Send").assertIsEnabled().performClick()
            compose.waitUntil(5_000) { destination(scenario) == R.id.ordersFragment }
            assertEquals(listOf("5"), storedRatings())
        }
    }

    @Test
    fun fewerStarsAskForAReviewThatIsSentWithTheRate() {
        openStarsSheet().use { scenario ->
            compose.onNodeWithContentDescription("3").performClick()
            compose.onNodeWithText("Send").performClick()
            waitForText("What went wrong?")
            assertEquals(R.id.reviewFragment, destination(scenario))
            compose.onNodeWithText("Send review").assertIsNotEnabled()

            compose.onNode(hasSetTextAction()).performTextInput("Slow to load")
            compose.onNodeWithText("Send review").assertIsEnabled().performClick()
            compose.waitUntil(5_000) { destination(scenario) == R.id.ordersFragment }
            assertEquals(listOf("3 Slow to load"), storedRatings())
        }
    }

    /** Each test a new run of the app (the screens opened in a run are kept for the process) and no rating yet. */
    @Before
    fun newSession() {
        (OnboardingStore::class.java.getDeclaredField("shownThisSession").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        server.rating.ratings.clear()
    }

    @After
    fun tearDown() = PushStatusReportTest.forgetWorkManager()
}
