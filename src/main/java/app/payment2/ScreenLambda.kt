package app.payment2

import app.cards.analytics.CardAnalyticsEvents
import app.loyalty.OrderDetails
import app.options.ButtonStyle
import app.options.ContentBuilder
import app.options.OptionFlowAction
import app.options.ScreenRegistry
import app.orderoptions.PaymentRows
import app.screen2.TypedArgs
import app.state.holder.StateHolder
import app.status.DisplayEarlyRepaymentDsPayload
import app.status.mapEvent
import com.valvotra.bnpl.R
import com.valvotra.bnpl.analytics.AnalyticsEvent

/**
 * For `PaymentOptionsFragment` (kind 0, the `onScreen` of its `screenItems`): the payment [paymentId]'s rows,
 * then its pay button, whose tap is the payment's early repayment (`DisplayEarlyRepaymentDsPayload`, with its fines as
 * the `single_payment` link sends it), which opens the payment's confirmation with the method it is offered by; and,
 * while the order may be repaid early, the button of the whole order (`app/options/OptionFlowAction`, with the order's
 * unpaid fines), which opens the early repayment's confirmation for the order.
 */
class ScreenLambda(kind: Int, private val paymentId: String, event: AnalyticsEvent) : PaymentRows(paymentId) {
    override fun invoke(registry: Any?, details: Any?): Any? = super.invoke(registry, details) as List<*> + { builder: ContentBuilder ->
        registry as ScreenRegistry
        val payment = StateHolder(DisplayEarlyRepaymentDsPayload(paymentId, (details as OrderDetails).getAmountForPayment(paymentId) > 0))
        val pay = { registry.eventTracker(mapEvent(payment)!!) }
        builder.addButton({ content = TypedArgs(R.string.order_payment_pay); onClick = pay }, ButtonStyle.Default)
        if (details.earlyRepaymentPossible) {
            val full = OptionFlowAction(registry, details, details.sumFineUnpaidPayments(), CardAnalyticsEvents())
            builder.addButton({ content = TypedArgs(R.string.order_payment_full); onClick = full }, ButtonStyle.Default)
        }
    }
}
