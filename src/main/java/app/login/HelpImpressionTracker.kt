/*
 * Sends a help impression analytics event, tagged with the partner name from resources, each time
 * track is called with true; false does nothing, and repeated true calls each send again.
 */
package app.login

import app.dimension.AnalyticsEvent2 as AnalyticsEvent
import app.dimension.ShopDimension as AnalyticsDimension
import com.valvotra.bnpl.R

class HelpImpressionTracker(
    private val viewModel: LoginScreenViewModel
) {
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
