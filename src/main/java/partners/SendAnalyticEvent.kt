/*
 * Partners event that wraps a single AnalyticsEvent to be sent.
 */
package partners

import com.valvotra.bnpl.analytics.AnalyticsEvent

data class SendAnalyticEvent(
    val event: AnalyticsEvent,
) : PartnersEvent
