package app.login

import app.analytics.AnalyticsDimension
import app.analytics.AnalyticsEvent

class HelpImpressionTracker(
    private val viewModel: LoginScreenViewModel
) {
    /**
     * Only visible impressions are tracked, and each call with true sends another event.
     */
    fun track(isVisible: Boolean) {
        if (isVisible) {
            val partnerName = viewModel.context.getString(R.string.partner_short)
            viewModel.analytics.tracker.track(
                AnalyticsEvent(
                    "Authorization", "Authorization", "Help", "Impression",
                    mapOf(AnalyticsDimension.DIM_2 to partnerName)
                )
            )
        }
    }
}
