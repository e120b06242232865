package app.events

import analyticsevents.ActionEvent
import app.cards.analytics.Analytics
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/** For `OrderMoveFragment`: the move option's screen was shown. */
class OrderMoveScreenEvent(params: AnalyticsEventParameters) : ActionEvent(params)

/** For `OrderMoveConfirmationFragment`: the move's confirmation was shown. */
class OrderMoveConfirmationScreenEvent(params: AnalyticsEventParameters) : Analytics(params)

/** For `OrderUniversalOptionFragment`: the split option's screen was shown. */
class UniversalOptionScreenEvent(params: AnalyticsEventParameters) : ActionEvent(params)

/** For `OrderUniversalOptionConfirmationFragment`: the split's confirmation was shown. */
class UniversalOptionConfirmationScreenEvent(params: AnalyticsEventParameters) : ActionEvent(params)
