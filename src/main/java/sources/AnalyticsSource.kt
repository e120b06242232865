package sources

import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import app.dimension.AnalyticsEvent2

/** For `BaseScreenUiFragment` (`events.createResultScreenEvent`): what builds a screen's analytics events. */
interface AnalyticsSource {
    fun screenShown(params: AnalyticsEventParameters): AnalyticsEvent

    /** The click event of the result screen's [button] (`ResultButtonCollector`), on [screenName] when given. */
    fun createButtonAction(button: ButtonConfig, screenName: String?): AnalyticsEvent2
}
