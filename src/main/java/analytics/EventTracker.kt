/*
 * Reports one event; both callbacks default to doing nothing.
 */
package analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent

interface EventTracker {
    fun report(event: AnalyticsEvent, onComplete: () -> Unit = {}, onFailure: () -> Unit = {})
}
