package config

import app.coroutine.FeatureToggleRepository
import app.debug.FeatureTogglesDebugInfoRepository
import app.debug.IgnoredKeysRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Gap filled for the debug screen's flow (`DebugScreenFlowFragment`, `viewmodel.AppViewModel`): what the
 * app's graph hands to the debug screens' own component; only what the feature-toggles screen's view model
 * takes, and the sign-in's configs (app/login/DelegatingAuthRepository's `config`).
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppConfig {
    fun featureToggleRepository(): FeatureToggleRepository
    fun ignoredKeysRepository(): IgnoredKeysRepository
    fun featureTogglesDebugInfoRepository(): FeatureTogglesDebugInfoRepository

    /** The remote configs the phone sign-in loads again once a code is sent (app/login/PhoneOtpSender). */
    fun environmentHolder(): app.environment.EnvironmentHolder
}
