/*
 * Forwards an event's name and parameters to AppMetrica and never invokes either callback, so it
 * neither queues nor flushes retries.
 */
package analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent
import io.appmetrica.analytics.AppMetrica

class AppMetricaReporter : EventTracker {

    override fun report(event: AnalyticsEvent, onComplete: () -> Unit, onFailure: () -> Unit) {
        val params = event.parameters
        AppMetrica.reportEvent(event.eventName, params)
    }
}
