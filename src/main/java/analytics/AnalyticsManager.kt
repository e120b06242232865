package analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent

/**
 * Events passed to trackNewEvent may become the current event that trackCurrentAction attaches
 * actions to.
 */
interface AnalyticsManager {
	fun trackEvent(event: AnalyticsEvent)
	fun trackAction(event: AnalyticsEvent, action: Action)
	fun trackCurrentAction(action: Action)
	fun trackNewEvent(event: AnalyticsEvent)
}
