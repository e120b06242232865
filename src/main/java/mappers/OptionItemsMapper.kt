package mappers

import app.orderoptions.OptionRows
import app.orderoptions.PaymentRows
import com.valvotra.bnpl.analytics.AnalyticsEvent

/**
 * Gap filled for the `onScreen` of `OrderPaymentConfirmationFragment` (kind 28: the rows of the payment [id] to
 * confirm) and `OrderDateFragment` (kind 29: the rows of the date option [id]).
 */
class OptionItemsMapper(kind: Int, id: String, event: AnalyticsEvent) :
    (Any?, Any?) -> Any? by (if (kind == 28) PaymentRows(id) else OptionRows(id))
