package analytics

import analyticsevents.ScreenShownEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import javax.inject.Inject
import sources.AnalyticsSource

/** Gap filled for `ResultScreenUIFragment` (its injected `analyticsEventBuilder`): builds the screen's shown event. */
class AnalyticsEventBuilder @Inject constructor() : AnalyticsSource {
    override fun screenShown(params: AnalyticsEventParameters) = ScreenShownEvent(params)
}
