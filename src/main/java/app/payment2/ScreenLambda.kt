package app.payment2

import app.orderoptions.PaymentRows
import com.valvotra.bnpl.analytics.AnalyticsEvent

/** Gap filled for `PaymentOptionsFragment` (kind 0, the `onScreen` of its `screenItems`): the payment [paymentId]'s rows. */
class ScreenLambda(kind: Int, paymentId: String, event: AnalyticsEvent) : PaymentRows(paymentId)
