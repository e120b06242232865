package app.cards.analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/**
 * For app/syrodor/SyroDorViewModel.trackClose: the card-attached dialog was closed; its parameters' style
 * names the dialog's screen.
 */
class CardEventTypes(params: AnalyticsEventParameters) : AnalyticsEvent("close_screen") {
    override val parameters: MutableMap<String, Any?> = LinkedHashMap(params.toMap())
}
