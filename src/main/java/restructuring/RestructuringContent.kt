package restructuring

import app.actions.RestructuringOptionHandler
import app.orderoptions.ConfirmationRows
import app.orderoptions.OptionRows
import app.payment2.OrderPaymentViewModel
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.data.local.entity.option.OptionRestructuring

/**
 * For `OrderRestructuringOptionFragment` (kind 1, the `onScreen` of its `screenItems`; the tree's
 * `app.update.UpdateScreenItem` is a marker interface of another job): the restructuring option [optionId]'s rows;
 * the order's restructuring options when the order item's event names no option (`PaymentActionMapper`:
 * `DisplayRestructuringOptionsAction(null, true)`).
 */
class UpdateScreenItem(optionId: String?, event: AnalyticsEvent, viewModel: OrderPaymentViewModel, kind: Int) :
    OptionRows(optionId, "restructuring")

/** For `OrderRestructuringOptionConfirmationFragment` (kind 19): the rows of the option [optionId] to confirm, then its pay button. */
class ConfirmationItemsMapper(viewModel: OrderPaymentViewModel, optionId: String, event: AnalyticsEvent, kind: Int) :
    ConfirmationRows(viewModel, optionId, { registry, option, method ->
        (option as? OptionRestructuring)?.let { RestructuringOptionHandler(registry, it, event, method) }
    })
