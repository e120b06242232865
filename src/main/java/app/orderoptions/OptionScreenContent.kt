package app.orderoptions

import X4.createOptionAction
import app.loyalty.OrderDetails
import app.options.ButtonItem
import app.options.ButtonStyle
import app.options.ScreenRegistry
import app.options.SystemHelper
import app.payment2.CardSelection
import app.payment2.OrderDetailsViewModelState
import app.payment2.OrderPaymentViewModel
import app.screen2.AmountText
import app.screen2.TypedArgs
import com.valvotra.bnpl.R
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.data.local.entity.option.OptionRestructuring
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.option.OptionSplit

/**
 * For `OrderMoveFragment` (kind 2) and `OrderUniversalOptionFragment` (kind 0), the `onScreen` of their
 * `screenItems`: the rows of the option [optionId] (the move or the split that `BaseOrderModalView` opened them for), or,
 * when no option is named, of the order's options of the screen's code (the split variants, the shifts).
 */
class OptionScreenContent(optionId: String?, event: AnalyticsEvent, viewModel: OrderPaymentViewModel, kind: Int) :
    OptionRows(optionId, if (kind == 0) "split" else "shift")

/**
 * What the order sheet's screens list (the `onScreen` of their view model's `screenItems`, given the screen
 * registry and the loaded order): the option [optionId]'s name and text; with no option id, those of each option of
 * the [code]; none when the order has no such option.
 */
open class OptionRows(private val optionId: String?, private val code: String? = null) : (Any?, Any?) -> Any? {
    override fun invoke(registry: Any?, details: Any?): Any? = (details as OrderDetails).optionsSpecialAlfa
        .filter { if (optionId == null) code != null && it.code == code else it.id == optionId }
        .flatMap { listOfNotNull(name(registry, it), it.text) }

    /** On the variants screens (those of a [code]) the name of a split, shift or restructuring chooses it (`createOptionAction`). */
    private fun name(registry: Any?, option: OptionSpecialAlfa): Any = option.displayName.let { name ->
        if (code == null || (option !is OptionSplit && option !is OptionShift && option !is OptionRestructuring)) name
        else ButtonItem(SystemHelper(AmountText(name), null) { (registry as ScreenRegistry).eventTracker(createOptionAction(option, true)) }, ButtonStyle.Default)
    }
}

/**
 * As [OptionRows] for the option [optionId] to confirm, then its pay button, the click that [pay] makes of the screen
 * registry, the option and the order's payment method (none when the option is not of the screen's kind).
 */
open class ConfirmationRows(
    private val viewModel: OrderPaymentViewModel,
    private val optionId: String,
    private val pay: (ScreenRegistry, OptionSpecialAlfa, CardSelection?) -> (() -> Unit)?,
) : OptionRows(optionId) {
    override fun invoke(registry: Any?, details: Any?): Any? {
        val rows = super.invoke(registry, details) as List<*>
        val option = (details as OrderDetails).optionsSpecialAlfa.find { it.id == optionId } ?: return rows
        val click = pay(registry as ScreenRegistry, option, (viewModel.store.value as OrderDetailsViewModelState).paymentMethod) ?: return rows
        return rows + ButtonItem(SystemHelper(TypedArgs(R.string.order_payment_pay), null, click), ButtonStyle.Primary)
    }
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
