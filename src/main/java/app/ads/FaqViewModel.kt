/*
 * Drives the FAQ landing screen: construction launches loadFaq, and handleAction maps each
 * ErrorAction to a state update, a tracked analytics event, a navigator close, or a mix of these.
 * Every event starts from buildLandingDimensions on the current LandingState, and some actions add
 * extra dimensions before toEventParams.
 */
package app.ads

import app.analytics2.LandingAnalytics
import app.error.ClientException
import app.state3.StateViewModel
import app.util.launchSafely
import app.dimension.ShopDimension
import events2.*

class FaqViewModel(val router: CacheStore, private val navigator: CardDataBuilder, val analytics: LandingAnalytics) : StateViewModel<LandingState>() {

    init {
        // Loading starts from init, so it runs once per instance unless a ClientException retry
        // starts it again.
        loadInitialData()
    }

    override fun createInitialState() = LandingState()

    private fun loadInitialData() {
        scope.launchSafely { loadFaq(this@FaqViewModel) }
    }

    fun handleAction(action: ErrorAction) {
        when (action) {
            is ItemExpandClick -> update { copy(expandedItemId = action.itemId) }
            is InitialErrorCoreClick -> {
                // A ClientException re-runs the whole landing load; any other error closes the
                // screen instead.
                if (action.coreException is ClientException) loadInitialData()
                else navigator.close()
            }
            is AnswerClick -> {
                val selected = asStateFlow().value.selectedAnswer
                // Clicking the already selected answer collapses it
                val newIdx = if (selected == null || selected != action.index) action.index else null
                update { copy(selectedAnswer = newIdx) }
                if (newIdx != null) {
                    val s = currentState as LandingState
                    // Takes the question text at the selected index from the first
                    // questions-answers widget. It stays null when there is no landing, no such
                    // widget, or the index is out of range, and that null is still sent as DIM_3.
                    val question = s.landing?.contentItems?.firstOrNull { it is LandingQuestionsAnswersWidgetContentItem }
                        ?.let { it as LandingQuestionsAnswersWidgetContentItem }?.details?.getOrNull(newIdx)?.question
                    val dims = analytics.buildLandingDimensions(s)
                    dims.addDimensions(Pair(ShopDimension.DIM_3, question))
                    analytics.tracker.trackEvent(LandingAnalytics.createLandingEvent("FAQ", "Click", dims.toEventParams()))
                }
            }
            is ButtonBackWidgetClick -> {
                val s = currentState as LandingState
                val dims = analytics.buildLandingDimensions(s)
                dims.addDimensions(Pair(ShopDimension.DIM_3, action.buttonText))
                analytics.tracker.trackEvent(LandingAnalytics.createLandingEvent("Back", "Click", dims.toEventParams()))
                navigator.close()
            }
            is BackClick -> {
                val s = currentState as LandingState
                val dims = analytics.buildLandingDimensions(s)
                dims.addDimensions(
                    Pair(ShopDimension.DIM_7, "Back"),
                    Pair(ShopDimension.DIM_8, if (action.isSystem) "System" else "Functional"),
                )
                analytics.tracker.trackEvent(LandingAnalytics.createLandingEvent("Back", "Click", dims.toEventParams()))
                navigator.close()
            }
            is ScreenShown -> {
                val s = currentState as LandingState
                // The impression is skipped until the landing has loaded.
                if (s.landing != null) {
                    analytics.tracker.trackEvent(LandingAnalytics.createLandingEvent("BNPL", "Impression", analytics.buildLandingDimensions(s).toEventParams()))
                }
            }
        }
    }
}
