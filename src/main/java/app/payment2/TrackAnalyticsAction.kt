/*
 * Order action with an analytics event plus enabled and success flags.
 */
package app.payment2

import com.valvotra.bnpl.analytics.AnalyticsEvent

class TrackAnalyticsAction(
    val isEnabled: Boolean,
    val analyticsEvent: AnalyticsEvent,
    val isSuccess: Boolean
) : OrderAction
