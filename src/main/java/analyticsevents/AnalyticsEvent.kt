package analyticsevents

import app.loyalty.OrderDetails
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/**
 * For `EarlyRepaymentConfirmationFragment`: the event of the screen with nothing left to pay
 * (`order_no_payment_screen`); [collect] is the `onScreen` of its `screenItems`: the order's number and what is
 * still unpaid.
 */
class AnalyticsEvent : ActionEvent(AnalyticsEventParameters("order_no_payment_screen")) {
    fun collect(registry: Any?, details: Any?): Any? =
        (details as OrderDetails).let { listOf(it.number, it.unpaidAmount.toString()) }
}
