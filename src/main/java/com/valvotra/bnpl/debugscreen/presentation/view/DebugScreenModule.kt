package com.valvotra.bnpl.debugscreen.presentation.view

import android.content.Context
import app.auth.AuthHolder
import app.auth.AuthHolder2
import app.compat.PaymentMapperUtils
import app.coroutine.FeatureToggleCache
import app.coroutine.FeatureToggleRepository
import app.debug.FeatureTogglesDebugInfoHolder
import app.debug.FeatureTogglesDebugInfoRepository
import app.debug.IgnoredKeysOnRemoteUpdateHolder
import app.debug.IgnoredKeysRepository
import app.prefs.AppPreferences
import composite.descriptors.CallbackHolder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import toggles.TogglesEndpoint

/**
 * The feature toggles of the app's graph, as the debug screen's component takes them (`config.AppConfig`):
 * one toggle repository over the local cache, the ignored keys and the remote-key record. The tree names no
 * path for the toggles endpoint (`toggles.TogglesApi`): its stand-in `toggles.TogglesEndpoint` fails each request.
 */
@Module
@InstallIn(SingletonComponent::class)
object DebugScreenModule {

    @Provides
    @Singleton
    fun ignoredKeysRepository(@ApplicationContext context: Context) = IgnoredKeysRepository(context)

    @Provides
    @Singleton
    fun featureTogglesDebugInfoRepository(@ApplicationContext context: Context) =
        FeatureTogglesDebugInfoRepository(context)

    @Provides
    @Singleton
    fun featureToggleRepository(
        @ApplicationContext context: Context,
        appPreferences: AppPreferences,
        authHolder: AuthHolder,
        ignored: IgnoredKeysRepository,
        debugInfo: FeatureTogglesDebugInfoRepository,
    ): FeatureToggleRepository {
        return FeatureToggleRepository(
            TogglesEndpoint(), FeatureToggleCache(context), appPreferences, authHolder as AuthHolder2,
            CallbackHolder(setOf(IgnoredKeysOnRemoteUpdateHolder(ignored))), PaymentMapperUtils(),
            setOf(FeatureTogglesDebugInfoHolder(debugInfo)),
        )
    }
}
