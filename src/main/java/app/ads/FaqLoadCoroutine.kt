/*
 * Sets the loading flag, loads the landing through the router and folds the result into state with
 * updateState, then tracks a BNPL Impression built from the updated state.
 */
package app.ads

import app.analytics2.LandingAnalytics
import events2.LandingState

internal suspend fun loadFaq(viewModel: FaqViewModel) {
    viewModel.update { copy(isLoading = true) }
    val result = viewModel.router.loadLanding()
    viewModel.update { updateState(result) }
    val s = viewModel.currentState as LandingState
    val analytics = viewModel.analytics
    val dims = analytics.buildLandingDimensions(s)
    analytics.tracker.trackEvent(LandingAnalytics.createLandingEvent("BNPL", "Impression", dims.toEventParams()))
}
