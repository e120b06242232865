/*
 * Opens the order details for the tapped slider action. When the action code names a known slider,
 * it then logs an analytics event tagged with the main screen.
 */
package app.orders

import app.cards.analytics.SliderAnalyticsEvent
import app.result.ResultScreenPresenter
import app.state2.ActionContext
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

internal suspend fun ResultScreenPresenter.`orderSliderAnalytics`(
    stateHolder: ActionContext<*>,
) {
    innerNav.navigate(
        stateHolder.action.showOrderDetails()
    )

    // Unknown or null codes return here, so they navigate but log nothing; for example
    // "move_slider" logs moveSlider, while "other" logs no event.
    val event = when (stateHolder.action.code) {
        "reduce_slider" -> SliderAnalyticsEvent.reduceSlider
        "restructuring_slider" -> SliderAnalyticsEvent.restructuringSlider
        "move_slider" -> SliderAnalyticsEvent.moveSlider
        "early_repayment_slider" -> SliderAnalyticsEvent.earlyRepaymentSlider
        else -> null
    } ?: return
    val param = SliderAnalyticsEvent(AnalyticsEventParameters("main_screen"))
    analyticsManager.logEvent(param, event)
}
