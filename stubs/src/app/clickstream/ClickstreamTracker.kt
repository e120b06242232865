package app.clickstream

import timber.log.Timber
import zaltafen.sdk.global.analytics.models.AnalyticModels

/**
 * Stand-in for the sign-in SDK's clickstream tracker (its analytics back end is not served here): each event the
 * SDK's screens report is written to the log with its name and fields, and sent nowhere.
 */
class ClickstreamTracker {
    fun track(event: AnalyticModels) {
        Timber.d("SID analytics %s %s", event.eventName, event.toAnalyticMap())
    }
}
