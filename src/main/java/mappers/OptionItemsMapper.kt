package mappers

import app.cards.analytics.CardPaymentAnalytics
import app.loyalty.OrderDetails
import app.options.ButtonItem
import app.options.ButtonStyle
import app.options.OptionActionRunnable
import app.options.ScreenRegistry
import app.options.SystemHelper
import app.orderoptions.OptionRows
import app.orderoptions.PaymentRows
import app.screen2.TypedArgs
import com.valvotra.bnpl.R
import com.valvotra.bnpl.analytics.AnalyticsEvent

/**
 * Gap filled for the `onScreen` of `OrderPaymentConfirmationFragment` (kind 28: the rows of the payment [id] to
 * confirm, then its confirm button, which pays it through `OptionActionRunnable` kind 0) and `OrderDateFragment`
 * (kind 29: the rows of the date option [id]).
 */
class OptionItemsMapper(kind: Int, id: String, event: AnalyticsEvent) :
    (Any?, Any?) -> Any? by (if (kind == 28) PaymentConfirmRows(id) else OptionRows(id))

private class PaymentConfirmRows(private val paymentId: String) : PaymentRows(paymentId) {
    override fun invoke(registry: Any?, details: Any?): Any? {
        val pay = OptionActionRunnable(registry as ScreenRegistry, details as OrderDetails, paymentId, CardPaymentAnalytics())
        return super.invoke(registry, details) as List<*> +
            ButtonItem(SystemHelper(TypedArgs(R.string.order_payment_confirm), null, pay), ButtonStyle.Primary)
    }
}
