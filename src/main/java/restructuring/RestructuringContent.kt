package restructuring

import app.orderoptions.OptionRows
import app.payment2.OrderPaymentViewModel
import com.valvotra.bnpl.analytics.AnalyticsEvent

/**
 * Gap filled for `OrderRestructuringOptionFragment` (kind 1, the `onScreen` of its `screenItems`; the tree's
 * `app.update.UpdateScreenItem` is a marker interface of another job): the restructuring option [optionId]'s rows;
 * the order's restructuring options when the order item's event names no option (`PaymentActionMapper`:
 * `DisplayRestructuringOptionsAction(null, true)`).
 */
class UpdateScreenItem(optionId: String?, event: AnalyticsEvent, viewModel: OrderPaymentViewModel, kind: Int) :
    OptionRows(optionId, "restructuring")

/** Gap filled for `OrderRestructuringOptionConfirmationFragment` (kind 19): the rows of the option [optionId] to confirm. */
class ConfirmationItemsMapper(viewModel: OrderPaymentViewModel, optionId: String, event: AnalyticsEvent, kind: Int) :
    OptionRows(optionId)
