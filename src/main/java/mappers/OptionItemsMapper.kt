package mappers

import app.action.DatePickerAction
import app.action.moveDates
import app.actions.ChangeOptionDateLambda
import app.cards.analytics.CardPaymentAnalytics
import app.loyalty.OrderDetails
import app.options.ButtonItem
import app.options.ButtonStyle
import app.options.OptionActionRunnable
import app.options.ScreenRegistry
import app.options.SystemHelper
import app.orderdetails.adapter.DatePickerViewItem
import app.orderoptions.OptionRows
import app.orderoptions.PaymentRows
import app.screen2.TypedArgs
import com.valvotra.bnpl.R
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.data.local.entity.option.OptionDate

/**
 * For the `onScreen` of `OrderPaymentConfirmationFragment` (kind 28: the rows of the payment [id] to
 * confirm, none for the whole order, then its confirm button, which pays it through `OptionActionRunnable` kind 0)
 * and `OrderDateFragment` (kind 29: the rows of the date option [id], then its date picker).
 */
class OptionItemsMapper(kind: Int, id: String?, event: AnalyticsEvent) :
    (Any?, Any?) -> Any? by (if (kind == 28) PaymentConfirmRows(id) else DatePickerRows(id, event))

private class PaymentConfirmRows(private val paymentId: String?) : PaymentRows(paymentId) {
    override fun invoke(registry: Any?, details: Any?): Any? {
        val pay = OptionActionRunnable(registry as ScreenRegistry, details as OrderDetails, paymentId, CardPaymentAnalytics())
        return super.invoke(registry, details) as List<*> +
            ButtonItem(SystemHelper(TypedArgs(R.string.order_payment_pay), null, pay), ButtonStyle.Primary)
    }
}

/** The date option's rows, then the picker of the dates it can move the payment to; the applied date goes to the store. */
private class DatePickerRows(private val id: String?, private val event: AnalyticsEvent) : OptionRows(id) {
    override fun invoke(registry: Any?, details: Any?): Any? {
        val rows = super.invoke(registry, details) as List<*>
        val option = (details as OrderDetails).optionsSpecialAlfa.find { it.id == id } as? OptionDate ?: return rows
        val pick = ChangeOptionDateLambda((registry as ScreenRegistry).eventTracker, event, option)
        return rows + DatePickerViewItem(moveDates(option), null, null, DatePickerAction(pick))
    }
}
