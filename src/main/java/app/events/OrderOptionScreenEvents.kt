package app.events

import analyticsevents.ActionEvent
import app.cards.analytics.Analytics
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/** Gap filled for `OrderMoveFragment`: the move option's screen was shown. */
class OrderMoveScreenEvent(params: AnalyticsEventParameters) : ActionEvent(params)

/** Gap filled for `OrderMoveConfirmationFragment`: the move's confirmation was shown. */
class OrderMoveConfirmationScreenEvent(params: AnalyticsEventParameters) : Analytics(params)

/** Gap filled for `OrderUniversalOptionFragment`: the split option's screen was shown. */
class UniversalOptionScreenEvent(params: AnalyticsEventParameters) : ActionEvent(params)

/** Gap filled for `OrderUniversalOptionConfirmationFragment`: the split's confirmation was shown. */
class UniversalOptionConfirmationScreenEvent(params: AnalyticsEventParameters) : ActionEvent(params)
