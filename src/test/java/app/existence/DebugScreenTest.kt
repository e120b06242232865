package app.existence

import app.result2.AuthTokenCompanion
import onboarding.OnboardingStore
import app.ui.renderInActivity
import analytics.AnalyticsParamsHolder
import android.app.Application
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthHolder2
import app.auth.PerformanceTracer
import app.compat.PaymentMapperUtils
import app.coroutine.FeatureToggleCache
import app.coroutine.FeatureToggleRepository
import app.debug.FeatureTogglesDebugInfoHolder
import app.debug.FeatureTogglesDebugInfoRepository
import app.debug.IgnoredKeysOnRemoteUpdateHolder
import app.debug.IgnoredKeysRepository
import app.di.AppModule
import app.featureflags.FeatureFlag
import app.flow.fragment.FragmentExecutorHolder
import app.option.mapper.TokenDtoMapper
import app.queue.QueueState
import app.startup.StartupModule
import app.timeout2.BuildVariantProvider
import composite.descriptors.CallbackHolder
import mainscreen.MainScreenModule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toggles.TogglesApi

/** The feature-toggles debug screen over its view model and the toggle cache. */
@RunWith(RobolectricTestRunner::class)
class DebugScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val cache = FeatureToggleCache(app)

    private fun viewModel(): TogglesViewModel {
        val common = MainScreenModule.commonPreferences(app)
        val variant = BuildVariantProvider(app)
        val json = AppModule.json()
        val appPrefs = AppModule.appPreferences(common)
        val auth = StartupModule.authHolder(
            StartupModule.authPreferences(common), AppModule.appEnvironmentSetup(appPrefs, variant, json), json,
            PerformanceTracer(common, json, AuthTokenCompanion(), OnboardingStore(app)), TokenDtoMapper(StartupModule.timeoutHolder(AppModule.appEnvironmentSetup(appPrefs, variant, json)), variant), AnalyticsParamsHolder(),
        ) as AuthHolder2
        val ignored = IgnoredKeysRepository(app)
        val debugInfo = FeatureTogglesDebugInfoRepository(app)
        val api = object : TogglesApi {
            override suspend fun getToggles(deviceId: String?, authStatus: String) = error("server down")
        }
        val toggles = FeatureToggleRepository(
            api, cache, appPrefs, auth, CallbackHolder(setOf(IgnoredKeysOnRemoteUpdateHolder(ignored))),
            PaymentMapperUtils(), setOf(FeatureTogglesDebugInfoHolder(debugInfo)),
        )
        return TogglesViewModel(FragmentExecutorHolder(QueueState()), toggles, toggles, ignored, debugInfo)
    }

    @Test
    fun switchingAFlagStoresItLocallyClearingAsksFirstAndAFailedReloadShowsItsError() {
        val viewModel = viewModel()
        compose.renderInActivity { DebugScreen(viewModel) }
        val flag = FeatureFlag.entries.first()
        compose.onNodeWithText(flag.key).assertExists()

        // The first row's switch (after its ignore box) writes the flipped value and the list shows it.
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.waitForIdle()
        assertEquals(!flag.defaultValue, cache.getPreferences().getBoolean(flag.key, flag.defaultValue))
        compose.onAllNodes(isToggleable())[1].assert(if (flag.defaultValue) isOff() else isOn())

        // Clearing the local values waits for the dialog's OK; Cancel keeps them.
        compose.onNodeWithText("Clear local values").performClick()
        compose.onNodeWithText("Cancel").performClick()
        assertEquals(true, cache.getPreferences().contains(flag.key))
        compose.onNodeWithText("Clear local values").performClick()
        compose.onNodeWithText("OK").performClick()
        compose.waitForIdle()
        assertEquals(false, cache.getPreferences().contains(flag.key))

        // A failed reload shows its message in the label; a click on it dismisses it.
        compose.onNodeWithText("Reload from server").performClick()
        compose.onNodeWithText("OK").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("server down").performClick()
        compose.onNodeWithText("server down").assertDoesNotExist()
    }
}
