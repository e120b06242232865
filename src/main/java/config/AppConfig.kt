package config

import analytics.AnalyticsSink
import app.bio.ConfigProvider
import app.coroutine.FeatureToggleRepository
import app.debug.FeatureTogglesDebugInfoRepository
import app.debug.IgnoredKeysRepository
import app.startup.PendingActionQueue
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * For the debug screen's flow (`DebugScreenFlowFragment`, `viewmodel.AppViewModel`) and the FAQ's
 * (`FaqFlowFragment`, `presentation.viewmodel.ServiceViewModel`): what the app's graph hands to those flows' own
 * components; only what the feature-toggles screen's and the FAQ screen's view models take, and the sign-in's
 * configs (app/login/DelegatingAuthRepository's `config`).
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppConfig {
    fun featureToggleRepository(): FeatureToggleRepository
    fun ignoredKeysRepository(): IgnoredKeysRepository
    fun featureTogglesDebugInfoRepository(): FeatureTogglesDebugInfoRepository
    fun activityExecutor(): PendingActionQueue
    fun configProvider(): ConfigProvider
    fun analyticsSink(): AnalyticsSink

    /** The remote configs the phone sign-in loads again once a code is sent (app/login/PhoneOtpSender). */
    fun environmentHolder(): app.environment.EnvironmentHolder

    /** Which of the loaded configs is the screens' (app/actions2/ScreenContent.kt, the fast navigation's screen). */
    fun appEnvironmentSetup(): app.setup2.AppEnvironmentSetup

    /** What the debug menu's root (app/debug2/CheckoutViewModel) works with: the app's preferences, analytics and context. */
    fun appPreferences(): app.prefs.AppPreferences

    fun analyticsManager(): analytics.AnalyticsManager

    @dagger.hilt.android.qualifiers.ApplicationContext
    fun context(): android.content.Context
}
