/*
 * Sends events straight to every reporter with userType set to "android", without steps, a current
 * event or retries. An action becomes a new event with the original name and the style
 * "<style>_<action>".
 */
package analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent

class DefaultAnalyticsTracker(
    private val reporters: Set<EventTracker>
) : AnalyticsManager {

    override fun trackEvent(event: AnalyticsEvent) {
        reportEvent(event)
    }

    override fun trackAction(event: AnalyticsEvent, action: Action) {
        val eventAction = AnalyticsEvent(
            event.eventName
        )
        eventAction.parameters["eventStyle"] = "${event.eventStyle}_${action.name}"
        reportEvent(eventAction)
    }

    /**
     * No current event is kept, so this does nothing.
     */
    override fun trackCurrentAction(action: Action) = Unit

    override fun trackNewEvent(event: AnalyticsEvent) {
        reportEvent(event)
    }

    private fun reportEvent(event: AnalyticsEvent) {
        event.parameters["userType"] = "android"
        reporters.forEach { reporter ->
            reporter.report(event)
        }
    }
}
