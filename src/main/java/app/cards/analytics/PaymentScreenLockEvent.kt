package app.cards.analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/**
 * For `app/payment2/PaymentScreenLocker.java`: the early-repayment lock screen was shown; its parameters'
 * style names the screen.
 */
class PaymentScreenLockEvent(params: AnalyticsEventParameters) : AnalyticsEvent("screen_shown") {
    override val parameters: MutableMap<String, Any?> = LinkedHashMap(params.toMap())
}
