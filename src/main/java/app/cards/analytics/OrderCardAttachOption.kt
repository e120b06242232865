package app.cards.analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/**
 * For deeplink/DeeplinkViewModel.kt: a partner link was opened; its parameters carry the link as
 * their source.
 */
class OrderCardAttachOption(parameters: AnalyticsEventParameters) : AnalyticsEvent("partner_link_opened") {
    override val parameters: MutableMap<String, Any?> = LinkedHashMap<String, Any?>(parameters.toMap())
}
