/*
 * Action that wraps an analytics event to be reported.
 */
package app.loyalty2

import app.dimension.AnalyticsEvent2

data class ReportAnalyticsAction(
    val analyticsAction: AnalyticsEvent2
) : LoyaltyAction
