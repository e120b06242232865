package eventfactories

import analytics.RestructuringConfirmationScreenEvent

/** For `OrderRestructuringOptionConfirmationFragment` (`AnalyticsEventFactory(21)`): makes its screen event. */
class AnalyticsEventFactory(@Suppress("UNUSED_PARAMETER") kind: Int) : () -> RestructuringConfirmationScreenEvent {
    override fun invoke() = RestructuringConfirmationScreenEvent()
}
