/*
 * Loads the app-properties and configs caches and records a named operation with the tracker. It
 * then sets the global TimeZoneSettings defaults from the TIME_ZONE flag.
 */
package app.card.continuation

import app.cache.CacheStore
import app.errors.FailureKind
import app.errors.NamedFailure
import app.featureflags2.FeatureFlagStore
import app.features.Feature
import app.remoteconfig.TimeZoneProperties
import app.time.TimeZoneSettings
import app.util.ParcelCreator
import timber.log.Timber
import java.time.ZoneId

class LoadConfigsJob(private val deps: StartupDependencies) {

    suspend fun run() {
        val operation = NamedFailure(FailureKind, "loadConfigs.loadAppProperties")
        (deps.appPropertiesLoader.source as CacheStore).load(false)
        (deps.configsLoader.source as ParcelCreator).refresh(false)
        deps.operationsTracker.track(operation)

        val metadata = Feature.TIME_ZONE
        val storedTimeZone =
            (deps.propertiesProvider as FeatureFlagStore).getFlag(metadata)
        // If the stored flag is not TimeZoneProperties, the first Feature declared with that type
        // supplies its default value instead.
        val finalTimeZone = storedTimeZone as? TimeZoneProperties ?: run {
            Timber.w(
                "Incorrect type=${TimeZoneProperties::class} or metadata=$metadata. Default value will be used"
            )
            // first throws NoSuchElementException when no entry has this type.
            val metadata = Feature.entries.first { it.type == TimeZoneProperties::class }
            metadata.defaultValue as TimeZoneProperties
        }

        TimeZoneSettings.defaultKind = finalTimeZone.timeMode
        // A null timeZone falls back to the system default zone.
        TimeZoneSettings.defaultTimeZone = finalTimeZone.timeZone?.zone ?: ZoneId.systemDefault()
    }
}
