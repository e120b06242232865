package com.valvotra.bnpl.debugscreen.presentation.view

import android.app.Application
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.featureflags.FeatureFlag
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import config.AppConfig
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The feature-toggles screen in the debug flow, from the app's start: MainActivity, the debug flow
 * (DebugScreenFlowFragment: nothing in the tree opens it, so the test adds it to the activity) and its
 * feature-toggles destination; a switch writes the app's toggle repository.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureTogglesScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun switchingAToggleReachesTheAppsToggleRepository() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            .onActivity { activity ->
                val flow = DebugScreenFlowFragment()
                activity.supportFragmentManager.beginTransaction().add(android.R.id.content, flow).commitNow()
                val host = flow.childFragmentManager.findFragmentById(R.id.mainFragmentContainer) as NavHostFragment
                host.navController.navigate(R.id.featureTogglesFragment)
            }
        compose.waitForIdle()
        val flag = FeatureFlag.entries.first()
        compose.onNodeWithText(flag.key).assertExists()

        // The row's switch (after its ignore box) stores the flipped value where the app reads its toggles.
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.waitForIdle()
        val toggles = EntryPointAccessors.fromApplication(app, AppConfig::class.java).featureToggleRepository()
        assertEquals(!flag.defaultValue, toggles.isFeatureEnabled(flag))
    }
}
