package app.options

import app.orderoptions.OptionRows
import app.payment2.OrderPaymentViewModel
import com.valvotra.bnpl.analytics.AnalyticsEvent

/** Gap filled for `OrderUniversalOptionConfirmationFragment` (kind 20): the rows of the split option [optionId] to confirm. */
class UniversalConfirmationContent(viewModel: OrderPaymentViewModel, optionId: String, event: AnalyticsEvent, kind: Int) :
    OptionRows(optionId)
