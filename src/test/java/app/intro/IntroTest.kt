package app.intro

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The onboarding intro from the app's start: a first launch opens it over the tabs once the start's jobs have run;
 * its next button goes through the steps, and on the last step it marks the intro as shown and opens the home tab.
 * The next launch goes straight to the home tab.
 */
@RunWith(RobolectricTestRunner::class)
class IntroTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aFirstLaunchShowsTheIntroWhoseEndLeadsHomeAndTheNextLaunchGoesHome() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val prefs = AppPreferences(app.getSharedPreferences("common_prefs", Context.MODE_PRIVATE))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<MainActivity>(launch).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Добро пожаловать").fetchSemanticsNodes().isNotEmpty() }
            scenario.onActivity { assertEquals(R.id.mainOverlayRoute, it.navController.previousBackStackEntry?.destination?.id) }
            compose.onNodeWithText("Далее").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Всё под рукой").assertIsDisplayed()
            assertFalse(prefs.introWasShown)

            compose.onNodeWithText("Начать").performClick()
            compose.waitForIdle()
            assertTrue(prefs.introWasShown)
            scenario.onActivity { assertEquals(R.id.mainOverlayRoute, it.navController.currentDestination?.id) }
        }

        // The next launch: its start's jobs run, and the home tab stays.
        ActivityScenario.launch<MainActivity>(launch).use { scenario ->
            repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            compose.onNodeWithText("Добро пожаловать").assertDoesNotExist()
            scenario.onActivity { assertEquals(R.id.mainOverlayRoute, it.navController.currentDestination?.id) }
        }
    }
}
