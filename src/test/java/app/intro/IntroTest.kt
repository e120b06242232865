package app.intro

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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

/**
 * The onboarding intro opened on the started app: its next button goes through the steps, and on the last
 * step it marks the intro as shown and opens the app's start screen.
 */
@RunWith(RobolectricTestRunner::class)
class IntroTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun nextGoesThroughTheStepsAndTheLastEndsTheIntro() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val prefs = AppPreferences(app.getSharedPreferences("common_prefs", Context.MODE_PRIVATE))
        lateinit var activity: MainActivity
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            .onActivity { activity = it; it.navController.navigate(R.id.introFragment) }
        compose.waitForIdle()

        compose.onNodeWithText("Добро пожаловать").assertIsDisplayed()
        compose.onNodeWithText("Далее").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Всё под рукой").assertIsDisplayed()
        assertFalse(prefs.introWasShown)

        compose.onNodeWithText("Начать").performClick()
        compose.waitForIdle()
        assertTrue(prefs.introWasShown)
        assertEquals(R.id.mainOverlayRoute, activity.navController.currentDestination?.id)
    }
}
