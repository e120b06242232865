package app.confirmation

import app.cards.analytics.Analytics
import app.loyalty.LoyaltyOptions
import app.loyalty.OrderDetails
import app.options.ButtonItem
import app.options.ButtonStyle
import app.options.OptionSelectionLambda
import app.options.ScreenRegistry
import app.options.SystemHelper
import app.orderoptions.OptionRows
import app.payment2.OrderDetailsViewModelState
import app.payment2.OrderPaymentViewModel
import app.screen2.TypedArgs
import app.state2.Ready
import com.valvotra.bnpl.R
import com.valvotra.bnpl.analytics.AnalyticsEvent
import java.time.ZonedDateTime

/**
 * For `OrderMoveConfirmationFragment` (kind 11, the `onScreen` of its `screenItems`): the rows of the
 * move option [optionId], then the new payment date when one was picked, then the confirm button, which buys the
 * option through `OptionSelectionLambda` (by points when they pay it, else by the method the order pays options
 * with, as the split's and restructuring's confirmations take it).
 */
class MoveConfirmationContent(
    private val viewModel: OrderPaymentViewModel,
    private val optionId: String,
    private val date: ZonedDateTime?,
    private val event: AnalyticsEvent,
    kind: Int,
) : OptionRows(optionId) {
    override fun invoke(registry: Any?, details: Any?): Any? {
        val rows = super.invoke(registry, details) as List<*> + listOfNotNull(date?.toLocalDate()?.toString())
        val order = details as OrderDetails
        val option = order.optionsSpecialAlfa.find { it.id == optionId } ?: return rows
        val state = viewModel.store.value as OrderDetailsViewModelState
        val points = (state.loyaltyPointsOptionsAvailability as? Ready)?.data as LoyaltyOptions?
        val buy = OptionSelectionLambda(
            option, registry as ScreenRegistry, order.clientInfo, order.loyalty, points, event as Analytics,
            order.resolveSbpOptionState(state.paymentMethod), date,
        )
        return rows + ButtonItem(SystemHelper(TypedArgs(R.string.order_payment_pay), null, buy), ButtonStyle.Primary)
    }
}
