package com.valvotra.bnpl.settings.di

import android.content.SharedPreferences
import app.api3.ClientApi
import app.auth.AuthHolder
import app.client.ProfileSyncer
import app.config.AppConfig
import app.features.TimeoutHolder
import app.startup.PendingActionQueue
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import kotlinx.serialization.json.Json
import newsletter.api.NewsletterApi

/**
 * For `SettingsFlowFragment`: what the app's graph hands to the settings' own component
 * ([SettingsComponent]); only what the account's view model and its logout take. The graph is the app's
 * configuration that the logout takes ([AppConfig]).
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SettingsComponentDependencies : AppConfig {
    fun profileSyncer(): ProfileSyncer
    fun newsletterApi(): NewsletterApi
    fun authHolder(): AuthHolder
    fun activityBinder(): PendingActionQueue
    fun clientApi(): ClientApi
    fun timeoutHolder(): TimeoutHolder
    fun json(): Json
    fun chatManager(): app.result2.AuthTokenCompanion
    fun shownScreens(): onboarding.OnboardingStore

    @Named("common_prefs")
    fun commonPrefs(): SharedPreferences
}
