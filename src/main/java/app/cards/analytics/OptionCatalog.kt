package app.cards.analytics

import analytics.Action
import app.loyalty.OrderDetails
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/**
 * For app/payment2/OrderDetailsViewModel.trackAnalyticsEvent: the order details screen's event; its
 * parameters' style is the screen's status ([resolveScreenStatus]), which the tracked action joins.
 */
class OptionCatalog(params: AnalyticsEventParameters) : AnalyticsEvent("order_details_screen") {
    override val parameters: MutableMap<String, Any?> = LinkedHashMap(params.toMap())

    companion object {
        /** The status of the order the screen shows: active, or closed once nothing is left to pay. */
        fun resolveScreenStatus(order: OrderDetails): String = if (order.isActive) "active" else "closed"

        /** For `app/payment2/ShiftInfoJob.kt`: the action of opening a shift option's info. */
        val shiftInfo = Action("shift_info")

        /** For `app/payment2/SplitVariantsInfoJob.kt`: the action of opening the split variants' info. */
        val splitVariantsInfo = Action("split_variants_info")

        /** For `app/payment2/EarlyRepaymentContinuation.kt`: the action of opening an early repayment. */
        val EARLY_REPAYMENT = Action("early_repayment")

        /** For `app/payment2/ChoosePaymentOptionsContinuation.kt`: the action of opening a payment's screen. */
        val CHOOSE_PAYMENT_OPTIONS = Action("choose_payment_options")
    }
}
