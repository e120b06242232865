/*
 * Order action pairing an analytics event with the action to log.
 */
package app.payment2

import analytics.AnalyticsAction
import com.valvotra.bnpl.analytics.AnalyticsEvent

class AnalyticsEventAction(
    val analyticsEvent: AnalyticsEvent,
    val analyticsAction: AnalyticsAction
) : OrderAction
