package analytics

import analyticsevents.ActionEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/** Gap filled for `PaymentOptionsFragment`: its screen was shown, in the style `BaseOrderModalView` picked. */
class PaymentOptionsScreenEvent(params: AnalyticsEventParameters) : ActionEvent(params)

/** Gap filled for `OrderPaymentConfirmationFragment`: its screen was shown, in the style `BaseOrderModalView` picked. */
class PaymentConfirmationScreenEvent(params: AnalyticsEventParameters) : ActionEvent(params)

/** Gap filled for `OrderDateFragment`: the payment date picker was shown. */
class OrderDateScreenEvent : ActionEvent(AnalyticsEventParameters("order_date_datepicker_screen"))

/** Gap filled for `OrderRestructuringOptionFragment`: the restructuring option was shown. */
class RestructuringOptionScreenEvent : ActionEvent(AnalyticsEventParameters("order_restructuring_option_screen"))

/** Gap filled for `OrderRestructuringOptionConfirmationFragment` (made by `eventfactories.AnalyticsEventFactory`). */
class RestructuringConfirmationScreenEvent :
    ActionEvent(AnalyticsEventParameters("order_restructuring_option_confirmation_screen"))
