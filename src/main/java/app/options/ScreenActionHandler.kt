/*
 * Zero-argument callback whose six untyped slots are read differently per mode. Mode 0 handles a
 * tap on a split option: it opens the split when it is available, and otherwise sends a confirm
 * action tagged with a flow parameter, through the registry's eventTracker. Any other mode handles
 * the SMS error button: it goes back, requests a new code or re-verifies the code.
 */
package app.options

import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import app.analytics.ParameterizedEvent
import app.analytics.screens.SplitScreenEvent
import app.errors.RetryableError
import app.events.ActionEvent
import app.model.Order
import app.model.OrderOptionSettings
import app.optionutils.isSplitAvailable
import app.orders.AlternativeOrderMode
import app.orders.ConfirmOptionSplitAction
import app.orders.DefaultOrderMode
import app.orders.OpenOptionSplitAction
import app.payment2.OrderDetailsViewModelState
import app.sms.SmsAction
import app.sms.SmsErrorState
import app.sms.SmsRetryMode
import app.sms.SmsViewModel
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.option.OptionSplit

class ScreenActionHandler(
    private val receiver: Any?,
    private val payload: Any?,
    private val source: Any?,
    private val extra: Any?,
    private val tracking: Any?,
    private val status: Any?,
    private val mode: Int,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                // In mode 0 the slots hold receiver ScreenRegistry, payload OptionSplit, source
                // Order, extra OrderOptionSettings, tracking SplitScreenEvent and status
                // OrderDetailsViewModelState. A mismatch throws ClassCastException.
                val order = source as Order
                val plan = order.plan
                val split = payload as OptionSplit
                val settings = extra as OrderOptionSettings
                val action: Any
                if (isSplitAvailable(split, plan, order.details, settings)) {
                    action = OpenOptionSplitAction(split)
                } else {
                    val orderState = status as OrderDetailsViewModelState
                    // Only a mode other than DefaultOrderMode and AlternativeOrderMode gives
                    // secondaryFlow; both of those give primaryFlow.
                    val parameter = if (orderState.mode != DefaultOrderMode) {
                        if (orderState.mode != AlternativeOrderMode) {
                            AnalyticsEventParameters.secondaryFlow
                        } else {
                            AnalyticsEventParameters.primaryFlow
                        }
                    } else {
                        AnalyticsEventParameters.primaryFlow
                    }
                    val splitEvent = tracking as SplitScreenEvent
                    action = ConfirmOptionSplitAction(split, ParameterizedEvent(splitEvent, parameter))
                }
                (receiver as ScreenRegistry).eventTracker.invoke(action)
            }
            else -> {
                // In other modes the slots hold receiver SmsErrorState, payload the two-argument
                // event callback and source SmsViewModel. Extra, tracking and status are Compose
                // State holders.
                val errorState = receiver as SmsErrorState
                val isRetryable = errorState.error is RetryableError
                val onEvent = payload as (Any?, Any?) -> Any?
                if (!isRetryable) {
                    onEvent(ActionEvent(SmsAction.SMS_ERROR_BACK), null)
                } else {
                    // A retryable error whose retry mode is neither of the two checked below does
                    // nothing.
                    val retryMode = errorState.retryMode
                    if (retryMode == SmsRetryMode.RETRY_CAPTCHA) {
                        onEvent(ActionEvent(SmsAction.GET_CODE), null)
                    } else if (retryMode == SmsRetryMode.RETRY_VERIFY_CODE) {
                        // The State values are read at tap time, so the latest typed code and
                        // current list and flag are used.
                        val code = ((extra as State<*>).value as TextFieldValue).text
                        val value = (tracking as State<*>).value as List<*>
                        val value1 = (status as State<*>).value as Boolean
                        (source as SmsViewModel).verifyCode(code, value, value1)
                    }
                }
            }
        }
    }
}
