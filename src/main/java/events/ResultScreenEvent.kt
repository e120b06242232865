package events

import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import sources.AnalyticsSource

/** For `BaseScreenUiFragment`: the result screen's shown event, with the screen's parameters (none when it has none). */
fun createResultScreenEvent(source: AnalyticsSource, params: AnalyticsEventParameters?): AnalyticsEvent =
    source.screenShown(params ?: AnalyticsEventParameters.EMPTY)
