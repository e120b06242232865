package sources

import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/** Gap filled for `BaseScreenUiFragment` (`events.createResultScreenEvent`): what builds a screen's analytics events. */
interface AnalyticsSource {
    fun screenShown(params: AnalyticsEventParameters): AnalyticsEvent
}
