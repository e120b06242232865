package app.cards.analytics

import analytics.Action
import com.valvotra.bnpl.analytics.AnalyticsEvent

/**
 * For `app/payment2/EarlyRepaymentContinuation.kt`: the order payment confirmation screen's event, tracked
 * with the action of repaying the whole order or a single payment.
 */
class EarlyRepaymentEvent : AnalyticsEvent("order_payment_confirmation_screen") {
    companion object {
        val FULL_REPAYMENT = Action("full_repayment")

        val PAYMENT_REPAYMENT = Action("payment_repayment")
    }
}
