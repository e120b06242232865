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
 * Gap filled for the debug screen's flow (`DebugScreenFlowFragment`, `viewmodel.AppViewModel`) and the FAQ's
 * (`FaqFlowFragment`, `presentation.viewmodel.ServiceViewModel`): what the app's graph hands to those flows' own
 * components; only what the feature-toggles screen's and the FAQ screen's view models take.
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
}
