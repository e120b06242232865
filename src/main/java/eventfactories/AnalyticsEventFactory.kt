package eventfactories

import analytics.RestructuringConfirmationScreenEvent

/** Gap filled for `OrderRestructuringOptionConfirmationFragment` (`AnalyticsEventFactory(21)`): makes its screen event. */
class AnalyticsEventFactory(@Suppress("UNUSED_PARAMETER") kind: Int) : () -> RestructuringConfirmationScreenEvent {
    override fun invoke() = RestructuringConfirmationScreenEvent()
}
