/*
 * Caches feature toggle booleans in the preferences from FeatureToggleCache and refreshes them
 * from the toggle API. refresh fetches entries for the device and login state, reports missing
 * keys to the debug holders and the log, keeps only supported, non-ignored keys, writes them in
 * one edit and then signals refreshEvents. isFeatureEnabled reads those preferences and falls back
 * to each feature's default. Keys absent from a response are never removed, so older cached values
 * persist.
 */
package app.coroutine

import androidx.core.content.edit
import app.auth.AuthHolder2
import app.compat.PaymentMapperUtils
import app.debug.FeatureTogglesDebugInfoHolder
import app.featureflags.CommonFeatureFlag
import app.featureflags.Feature
import app.featureflags.FeatureFlag
import app.featureflags.FinservicesFeatureFlag
import app.featureflags.PodeliveryFeatureFlag
import app.featureflags.RaisaFeatureFlag
import app.prefs.AppPreferences
import app.feature.toggle.AuthStatus
import com.valvotra.bnpl.featuretoggles.data.model.KeysSupportedByAppNotExistsOnRemoteException
import composite.descriptors.CallbackHolder
import features.allFeatureKeys
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber
import toggles.TogglesApi

class FeatureToggleRepository(
    private val api: TogglesApi,
    internal val cache: FeatureToggleCache,
    private val commonPrefs: AppPreferences,
    private val authStateProvider: AuthHolder2,
    private val keyProviders: CallbackHolder,
    private val dpdcaHelper: PaymentMapperUtils,
    private val cacheWriters: Set<FeatureTogglesDebugInfoHolder>
) {

    /**
     * tryEmit never fails because one slot is buffered and a newer signal replaces an unconsumed
     * one; with no collectors the signal is dropped.
     */
    val refreshEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun isFeatureEnabled(featureTypeKey: Feature): Boolean {
        val key = featureTypeKey.key
        // contains is checked first because getBoolean cannot tell a stored false from a missing
        // key.
        val cachedValue = if (cache.getPreferences().contains(key)) {
            cache.getPreferences().getBoolean(key, false)
        } else {
            null
        }
        return cachedValue ?: featureTypeKey.defaultValue
    }

    suspend fun refresh() {
        val response = api.getToggles(
            deviceId = commonPrefs.deviceId,
            authStatus = if (authStateProvider.isLoggedIn) {
                AuthStatus.AUTHORIZED
            } else {
                AuthStatus.UNAUTHORIZED
            }.raw
        )

        // A null entries value yields an empty map, and then nothing is written to the cache.
        val remoteTogglesAll = response.entries?.associate { toggles ->
            toggles.key to toggles.value
        } ?: emptyMap()

        var authenticatedSpecificRemoteToggles = allFeatureKeys()

        // Uses all app keys, before the logged-out narrowing below, so the debug holders get the
        // unfiltered result.
        val unknownRemoteToggles = dpdcaHelper.findMissingKeys(remoteTogglesAll, authenticatedSpecificRemoteToggles)

        for (it in cacheWriters) {
            it.featureTogglesDebugInfoRepository.saveKeysNotExistsOnRemote(unknownRemoteToggles)
        }

        if (!authStateProvider.isLoggedIn) {

            val allFeatures = buildList {
                addAll(CommonFeatureFlag.entries)
                addAll(FeatureFlag.entries)
                addAll(FinservicesFeatureFlag.entries)
                addAll(PodeliveryFeatureFlag.entries)
                addAll(RaisaFeatureFlag.entries)
            }

            // Logged-out users only expect remote toggles that don't require authorization
            authenticatedSpecificRemoteToggles = buildSet {
                for (it in allFeatures) {
                    // Local-only and authorization-requiring flags are dropped; for example, a
                    // flag with isAuthorized true is not expected here.
                    if(!it.isOnlyLocalFeature && !it.isAuthorized){
                        add(it.key)
                    }
                }
            }
        }

        val unknownAuthSpecificRemoteToggles = dpdcaHelper.findMissingKeys(
            remoteTogglesAll,
            authenticatedSpecificRemoteToggles
        )
        // The exception is only logged, never thrown, so refresh carries on to the cache write.
        if (unknownAuthSpecificRemoteToggles.isNotEmpty()) {

            Timber.d(
                KeysSupportedByAppNotExistsOnRemoteException(
                    unknownAuthSpecificRemoteToggles,
                    authStateProvider.isLoggedIn
                )
            )
        }

        val preparedForCacheRemoteToggles = buildMap {
            val allSupportedKeys = allFeatureKeys()
            val allIgnoredKeys = mutableSetOf<String>()
            for (provider in keyProviders.providers) {
                allIgnoredKeys.addAll(provider.ignoredKeysOnRemoteUpdateRepository.getIgnoredKeys())
            }
            // An ignored key keeps whatever value was cached before, since it is not overwritten
            // here.
            remoteTogglesAll
                .filter { entry -> allSupportedKeys.contains(entry.key) && !allIgnoredKeys.contains(entry.key) }
                .forEach { entry -> put(entry.key, entry.value) }
        }

        cache.getPreferences().edit {
            for (entry in preparedForCacheRemoteToggles) {
                putBoolean(entry.key, entry.value)
            }
        }

        // Emitted after the edit, so collectors that call isFeatureEnabled see the new values; an
        // API exception skips both.
        refreshEvents.tryEmit(Unit)
    }
}
