package app.options

import app.analytics.ParameterizedEvent
import app.analytics.screens.RestructuringScreenEvent
import app.orders.OpenOptionUrlAction
import app.orders.OptionSource
import app.orders.OptionState
import app.orders.SelectPaymentTypeAction

/**
 * Mode 0 takes an OptionState argument; any other mode takes a URL string. The wrong type throws
 * on cast.
 */
class OptionRestructuringHandler(
    private val registry: ScreenRegistry,
    private val analyticsEvent: RestructuringScreenEvent,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val paymentType = value as OptionState
                registry.eventTracker.invoke(SelectPaymentTypeAction(paymentType, analyticsEvent))
            }
            else -> {
                val url = value as String
                val source = OptionSource.OptionRestructuring
                // Link opens are tracked with the link parameter added to the screen event.
                val parameter = RestructuringScreenEvent.linkParameter
                registry.eventTracker.invoke(
                    OpenOptionUrlAction(url, source, ParameterizedEvent(analyticsEvent, parameter)),
                )
            }
        }
    }
}
