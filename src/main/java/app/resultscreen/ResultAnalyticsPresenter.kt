/*
 * Logs a close action's button event and its optional analytics event, then pops navigation a
 * configured number of times.
 */
package app.resultscreen

import app.dimension.AnalyticsEvent2
import analytics.AnalyticsManager
import app.navigation.actions.CloseAction
import app.ui.holder.AndroidViewHolder
import app.ui.util.BaseSuspendAction
import com.valvotra.bnpl.analytics.AnalyticsEvent

class ResultAnalyticsPresenter(
    val analyticsManager: AnalyticsManager,
    val coordinator: AndroidViewHolder,
) : BaseSuspendAction(8) {
    fun trackEvent(analyticsAction: AnalyticsEvent?, buttonAnalyticsEvent: AnalyticsEvent2) {
        analyticsManager.logButtonEvent(buttonAnalyticsEvent)
        if (analyticsAction != null) {
            analyticsManager.logEvent(analyticsAction)
        }
    }

    suspend fun dispatchCloseCallbacks(action: CloseAction) {
        trackEvent(action.analyticsEvent, action.buttonAnalyticsAction)
        val callbackParams = action.onCloseCallbackParams
        // A non-null navigateBackStackEntryId ends the call after logging, with no navigateUp at
        // all. Missing params or a missing step count default to one step, so null params give a
        // single navigateUp.
        if (callbackParams?.navigateBackStackEntryId != null) {
            return
        }
        val steps = callbackParams?.navigateBackSteps ?: 1
        repeat(steps) { navigateUp() }
    }
}
