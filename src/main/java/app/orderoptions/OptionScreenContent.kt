package app.orderoptions

import app.loyalty.OrderDetails
import app.payment2.OrderPaymentViewModel
import com.valvotra.bnpl.analytics.AnalyticsEvent

/**
 * Gap filled for `OrderMoveFragment` (kind 2) and `OrderUniversalOptionFragment` (kind 0), the `onScreen` of their
 * `screenItems`: the rows of the option [optionId] (the move or the split that `BaseOrderModalView` opened them for).
 */
class OptionScreenContent(optionId: String, event: AnalyticsEvent, viewModel: OrderPaymentViewModel, kind: Int) :
    OptionRows(optionId)

/**
 * What the order sheet's screens list (the `onScreen` of their view model's `screenItems`, given the screen
 * registry and the loaded order): the option [optionId]'s name and text; none when the order has no such option.
 */
open class OptionRows(private val optionId: String?) : (Any?, Any?) -> Any? {
    override fun invoke(registry: Any?, details: Any?): Any? = (details as OrderDetails).optionsSpecialAlfa
        .find { it.id == optionId }?.let { listOfNotNull(it.displayName, it.text) }.orEmpty()
}

/** As [OptionRows] for the payment [paymentId]: its number and amount, its planned date, then the fines due on it. */
open class PaymentRows(private val paymentId: String?) : (Any?, Any?) -> Any? {
    override fun invoke(registry: Any?, details: Any?): Any? {
        val order = details as OrderDetails
        val payment = order.paymentSchedule.find { it.id == paymentId } ?: return emptyList<Any?>()
        val fines = order.getAmountForPayment(paymentId).takeIf { it > 0.0 }
        return listOfNotNull("${payment.number}: ${payment.amount}", payment.datePlan.toLocalDate().toString(), fines?.toString())
    }
}
