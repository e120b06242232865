package analytics

import analyticsevents.ScreenShownEvent
import app.dimension.AnalyticsEvent2
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import javax.inject.Inject
import sources.AnalyticsSource

/** For `ResultScreenUIFragment` (its injected `analyticsEventBuilder`): builds the screen's shown event. */
class AnalyticsEventBuilder @Inject constructor() : AnalyticsSource {
    override fun screenShown(params: AnalyticsEventParameters) = ScreenShownEvent(params)

    override fun createButtonAction(button: ButtonConfig, screenName: String?) =
        AnalyticsEvent2(screenName ?: "result_screen", "result_screen", button.getText()?.toString().orEmpty(), "click", emptyMap<Any?, Any?>())
}
