package com.valvotra.bnpl.presentation.main

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Back in MainActivity, from the app's start: a tab's root returns to the home tab; the home tab's root closes the app. */
@RunWith(RobolectricTestRunner::class)
class MainActivityBackTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun backOnAnotherTabReturnsHomeAndBackOnHomeFinishes() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        lateinit var activity: MainActivity
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            .onActivity { activity = it }
        compose.waitForIdle()

        compose.onNodeWithText("Контакты").performClick()
        compose.waitForIdle()
        assertEquals(R.id.contactsListOverlayRoute, activity.navController.currentDestination?.id)

        activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        assertEquals(R.id.mainOverlayRoute, activity.navController.currentDestination?.id)
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        assertTrue(activity.isFinishing)
    }
}
