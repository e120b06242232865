package mainscreen

import com.valvotra.bnpl.analytics.AnalyticsEvent

/** Main screen action: send [event] to analytics. */
class TrackAnalyticsAction(val event: AnalyticsEvent)
