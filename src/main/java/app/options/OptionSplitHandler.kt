/*
 * Split-screen counterpart of the restructuring handler, sending actions through the registry's
 * eventTracker. Mode 0 expects the picked CardSelection and reports a payment-method change. Every
 * other mode expects a URL string and opens it with the OptionSplit source, tagging the split
 * event with its link parameter. Passing the other type fails with ClassCastException.
 */
package app.options

import analytics.AnalyticsEventAction as ParameterizedEvent
import app.analytics.screens.SplitScreenEvent
import app.payment2.OpenWebviewAction as OpenOptionUrlAction
import app.payment2.OptionType as OptionSource
import app.payment2.CardSelection as OptionState
import app.payment2.ChangePaymentMethodAction as SelectPaymentTypeAction

class OptionSplitHandler(
    private val registry: ScreenRegistry,
    private val paymentSource: SplitScreenEvent,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val paymentType = value as OptionState
                registry.eventTracker.invoke(SelectPaymentTypeAction(paymentType, paymentSource))
            }
            else -> {
                val url = value as String
                val source = OptionSource.OptionSplit
                val parameter = SplitScreenEvent.linkParameter
                registry.eventTracker.invoke(
                    OpenOptionUrlAction(url, source, ParameterizedEvent(paymentSource, parameter)),
                )
            }
        }
    }
}
