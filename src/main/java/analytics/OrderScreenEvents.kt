package analytics

import analyticsevents.ActionEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/** For `PaymentOptionsFragment`: its screen was shown, in the style `BaseOrderModalView` picked. */
class PaymentOptionsScreenEvent(params: AnalyticsEventParameters) : ActionEvent(params)

/** For `OrderPaymentConfirmationFragment`: its screen was shown, in the style `BaseOrderModalView` picked. */
class PaymentConfirmationScreenEvent(params: AnalyticsEventParameters) : ActionEvent(params)

/** For `OrderDateFragment`: the payment date picker was shown. */
class OrderDateScreenEvent : ActionEvent(AnalyticsEventParameters("order_date_datepicker_screen"))

/** For `OrderRestructuringOptionFragment`: the restructuring option was shown. */
class RestructuringOptionScreenEvent : ActionEvent(AnalyticsEventParameters("order_restructuring_option_screen"))

/** For `OrderRestructuringOptionConfirmationFragment` (made by `eventfactories.AnalyticsEventFactory`). */
class RestructuringConfirmationScreenEvent :
    ActionEvent(AnalyticsEventParameters("order_restructuring_option_confirmation_screen"))
