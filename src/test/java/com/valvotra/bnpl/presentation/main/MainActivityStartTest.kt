package com.valvotra.bnpl.presentation.main

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.R
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import java.util.UUID
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MainActivity started as the launcher opens it: the home tab with the bottom bar, tab switches, network loss. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    private val compose = createAndroidComposeRule<MainActivity>()

    // The analytics the screen sends go to AppMetrica, which the app's initializer activates with a key
    // that is only a placeholder in the tree: the run activates it with a well-formed one.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                AppMetrica.activate(
                    ApplicationProvider.getApplicationContext(),
                    AppMetricaConfig.newConfigBuilder(UUID.randomUUID().toString()).build(),
                )
                base.evaluate()
            }
        }
    }.around(compose)

    @Test
    fun opensHomeTabAndSwitchesTabs() {
        compose.onNodeWithText("Главная").assertIsDisplayed()
        compose.onNodeWithText("Меню").assertIsDisplayed()
        assertEquals(R.id.mainOverlayRoute, compose.activity.navController.currentDestination?.id)

        compose.onNodeWithText("Поиск").performClick()
        compose.waitForIdle()
        assertEquals(R.id.payment_tabs_handler, compose.activity.navController.currentDestination?.id)

        val reselected = compose.activity.lifecycleScope.async(start = CoroutineStart.UNDISPATCHED) {
            compose.activity.tabReselectBus.events.first()
        }
        compose.onNodeWithText("Поиск").performClick()
        compose.waitForIdle()
        assertEquals(R.id.payment_alt, reselected.getCompleted())
        assertEquals(R.id.payment_tabs_handler, compose.activity.navController.currentDestination?.id)
    }

    @Test
    fun showsOfflineLayoutWhenTheNetworkIsLost() {
        val offline = compose.activity.findViewById<View>(R.id.offline_layout)
        assertEquals(View.GONE, offline.visibility)

        val connectivity = compose.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network!!) }
        compose.waitForIdle()

        assertEquals(View.VISIBLE, offline.visibility)
    }
}
