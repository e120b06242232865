package app.options

import app.optionscreens.SplitOptionHandler
import app.orderoptions.ConfirmationRows
import app.payment2.OrderPaymentViewModel
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.data.local.entity.option.OptionSplit

/** For `OrderUniversalOptionConfirmationFragment` (kind 20): the rows of the split option [optionId] to confirm, then its pay button. */
class UniversalConfirmationContent(viewModel: OrderPaymentViewModel, optionId: String, event: AnalyticsEvent, kind: Int) :
    ConfirmationRows(viewModel, optionId, { registry, option, method -> (option as? OptionSplit)?.let { SplitOptionHandler(registry, it, event, method) } })
