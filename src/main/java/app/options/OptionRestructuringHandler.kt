/*
 * Restructuring-screen callback whose mode, fixed at construction, decides how it reads its
 * argument. Mode 0 treats the argument as the chosen payment type and sends a payment-method
 * change. Any other mode treats it as a URL and sends an open-webview action with the
 * restructuring source and the screen event plus its link parameter. An argument of the wrong type
 * throws ClassCastException.
 */
package app.options

import analytics.AnalyticsEventAction as ParameterizedEvent
import app.analytics.screens.RestructuringScreenEvent
import app.payment2.OpenWebviewAction as OpenOptionUrlAction
import app.payment2.OptionType as OptionSource
import app.payment2.CardSelection as OptionState
import app.payment2.ChangePaymentMethodAction as SelectPaymentTypeAction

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
                val parameter = RestructuringScreenEvent.linkParameter
                registry.eventTracker.invoke(
                    OpenOptionUrlAction(url, source, ParameterizedEvent(analyticsEvent, parameter)),
                )
            }
        }
    }
}
