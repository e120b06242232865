package analytics

import android.content.Context
import android.os.Build
import app.analytics3.CommonParameters
import app.analytics3.EventTracker
import app.dimension.AnalyticsEvent2
import app.prefs.AppPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Instant
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * For [AnalyticsSink]: stamps each event with the parameters common to all events (a
 * new event uuid, the time, the client, the device id the app stored, the app build, the OS
 * version, one session uuid per run) and hands it to every [EventTracker].
 */
@Singleton
class EventTrackersSink @Inject constructor(
    @ApplicationContext private val context: Context,
    private val trackers: Set<@JvmSuppressWildcards EventTracker>,
    private val prefs: AppPreferences,
    private val paramsHolder: AnalyticsParamsHolder,
) : AnalyticsSink {
    private val sessionUuid = UUID.randomUUID().toString()

    override fun track(event: AnalyticsEvent2) {
        val commonParameters = CommonParameters(
            eventUuid = UUID.randomUUID().toString(),
            timestamp = Instant.now().toString(),
            primaryUserId = (paramsHolder.params["clientId"] as? Long)?.takeIf { it != 0L }?.toString(),
            deviceId = prefs.deviceId,
            deviceAppBuild = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toString(),
            deviceOsVersion = Build.VERSION.RELEASE,
            sessionUuid = sessionUuid,
        )
        trackers.forEach { it.track(event, commonParameters) }
    }
}
