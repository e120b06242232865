package app.navigation.actions

import app.dimension.AnalyticsEvent2
import app.state2.Action
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

/**
 * For `app/resultscreen/ResultAnalyticsPresenter.kt` (`dispatchCloseCallbacks`): the result screen closes,
 * with the clicked button's event, the screen's close event and its close parameters.
 */
class CloseAction(
    val buttonAnalyticsAction: AnalyticsEvent2,
    val analyticsEvent: AnalyticsEvent?,
    val onCloseCallbackParams: OnCloseCallbackParams?,
) : Action
