package com.valvotra.bnpl.productcard

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.Navigator
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.productcard.api.LandingFromSource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/**
 * The BNPL landing from the app's start: the landing direction (as the store page opens it) reaches the product
 * card flow's landing screen, which shows the stand-in server's landing page; its back button leaves the flow.
 */
@RunWith(RobolectricTestRunner::class)
class LandingScreenTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theLandingDirectionShowsTheServersLandingWhoseBackButtonLeavesIt() {
        StandInServer.shared.stores.putLanding(listOf("Pay in four parts", "No interest"), "Back to shopping")
        val app = ApplicationProvider.getApplicationContext<Application>()
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { scenario ->
            scenario.onActivity { Navigator(it.activityBinder, 3).openLanding(LandingFromSource.DETAILED_STORE_SCREEN) }
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Pay in four parts").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("No interest").assertExists()
            scenario.onActivity { assertEquals(R.id.productCardFlowFragment, it.navController.currentDestination!!.id) }

            compose.onNodeWithText("Back to shopping").performClick()
            compose.waitForIdle()
            scenario.onActivity { assertEquals(R.id.mainOverlayRoute, it.navController.currentDestination!!.id) }
        }
    }
}
