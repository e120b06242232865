package app.confirmation

import app.orderoptions.OptionRows
import app.payment2.OrderPaymentViewModel
import com.valvotra.bnpl.analytics.AnalyticsEvent
import java.time.ZonedDateTime

/**
 * Gap filled for `OrderMoveConfirmationFragment` (kind 11, the `onScreen` of its `screenItems`): the rows of the
 * move option [optionId], then the new payment date when one was picked.
 */
class MoveConfirmationContent(
    viewModel: OrderPaymentViewModel,
    optionId: String,
    private val date: ZonedDateTime?,
    event: AnalyticsEvent,
    kind: Int,
) : OptionRows(optionId) {
    override fun invoke(registry: Any?, details: Any?): Any? =
        super.invoke(registry, details) as List<*> + listOfNotNull(date?.toLocalDate()?.toString())
}
