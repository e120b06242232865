/*
 * Order action carrying the chosen loan action mode and its analytics event.
 */
package app.payment2

import com.valvotra.bnpl.analytics.AnalyticsEvent

class ModeSelectedAction(
    val mode: LoanActionType,
    val analyticsEvent: AnalyticsEvent,
) : OrderAction
