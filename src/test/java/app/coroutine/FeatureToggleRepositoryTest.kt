package app.coroutine

import app.result2.AuthTokenCompanion
import onboarding.OnboardingStore
import analytics.AnalyticsParamsHolder
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthHolder2
import app.auth.PerformanceTracer
import app.compat.PaymentMapperUtils
import app.debug.FeatureTogglesDebugInfoHolder
import app.debug.FeatureTogglesDebugInfoRepository
import app.debug.IgnoredKeysOnRemoteUpdateHolder
import app.debug.IgnoredKeysRepository
import app.di.AppModule
import app.featureflags.FeatureFlag
import app.option.mapper.TokenDtoMapper
import app.startup.StartupModule
import app.timeout2.BuildVariantProvider
import auth.model.FeatureTogglesResponseDto
import auth.model.ListEntry
import composite.descriptors.CallbackHolder
import kotlinx.coroutines.runBlocking
import mainscreen.MainScreenModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toggles.TogglesApi

/** The debug screen's remote toggles refresh, run logged out. */
@RunWith(RobolectricTestRunner::class)
class FeatureToggleRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val cache = FeatureToggleCache(context)
    private val ignored = IgnoredKeysRepository(context)
    private val debugInfo = FeatureTogglesDebugInfoRepository(context)
    private var answer = emptyMap<String, Boolean>()
    private val asked = mutableListOf<String>()

    private val api = object : TogglesApi {
        override suspend fun getToggles(deviceId: String?, authStatus: String): FeatureTogglesResponseDto {
            asked += authStatus
            return FeatureTogglesResponseDto(answer.map { ListEntry(it.key, it.value) })
        }
    }

    private fun repository(): FeatureToggleRepository {
        val common = MainScreenModule.commonPreferences(context)
        val variant = BuildVariantProvider(context)
        val json = AppModule.json()
        val appPrefs = AppModule.appPreferences(common)
        val auth = StartupModule.authHolder(
            StartupModule.authPreferences(common), AppModule.appEnvironmentSetup(appPrefs, variant, json), json,
            PerformanceTracer(common, json, AuthTokenCompanion(), OnboardingStore(context)), TokenDtoMapper(StartupModule.timeoutHolder(AppModule.appEnvironmentSetup(appPrefs, variant, json)), variant), AnalyticsParamsHolder(),
        ) as AuthHolder2
        return FeatureToggleRepository(
            api, cache, appPrefs, auth, CallbackHolder(setOf(IgnoredKeysOnRemoteUpdateHolder(ignored))),
            PaymentMapperUtils(), setOf(FeatureTogglesDebugInfoHolder(debugInfo)),
        )
    }

    private fun keysMissingOnRemote() = debugInfo.preferences.value.getStringSet("keys_not_exists_on_remote", null)

    @Test
    fun refreshStoresKnownKeysTheUserDoesNotPinAndRecordsKnownKeysTheServerLacks() = runBlocking {
        val repository = repository()
        cache.getPreferences().edit().putBoolean(FeatureFlag.BANNERS.key, false).commit()
        ignored.preferences.value.edit().putStringSet("ignored_keys", setOf(FeatureFlag.BANNERS.key)).commit()
        answer = mapOf(FeatureFlag.BANNERS.key to true, FeatureFlag.USE_LOCAL_MOCK_IN_PRODUCTCARD_V2.key to false, "unknown" to true)

        repository.refresh()

        assertEquals(listOf("UNAUTHORIZED"), asked)
        // The pinned key keeps its local value; the other known key takes the server's over its default.
        assertFalse(repository.isFeatureEnabled(FeatureFlag.BANNERS))
        assertFalse(repository.isFeatureEnabled(FeatureFlag.USE_LOCAL_MOCK_IN_PRODUCTCARD_V2))
        assertFalse(cache.getPreferences().contains("unknown"))
        assertEquals(emptySet<String>(), keysMissingOnRemote())

        // An answer without the keys leaves the stored values and records both as missing.
        answer = emptyMap()
        repository.refresh()
        assertFalse(repository.isFeatureEnabled(FeatureFlag.USE_LOCAL_MOCK_IN_PRODUCTCARD_V2))
        assertEquals(FeatureFlag.entries.map { it.key }.toSet(), keysMissingOnRemote())
    }
}
