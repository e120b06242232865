/*
 * Handles a click in an order modal in one of two ways, chosen by the constructor's type. Type 0
 * sends the modal back to its parent view through ModalNavigator. Any other type does three things
 * in order: it maps the view model's screen name to an analytics event, sends that event if there
 * is one, and then dismisses the modal.
 */
package app.orderdetails

import android.view.View
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderModalView
import app.cards.analytics.ActionHost
import app.cards.analytics.ActionHostB
import app.cards.analytics.Analytics
import app.cards.analytics.CardEventSet
import app.cards.analytics.DatePickerEvent
import app.cards.analytics.EarlyRepaymentEvent
import app.cards.analytics.OptionShiftInfoEvent
import app.cards.analytics.OptionUniversalInfoEvent
import app.cards.analytics.PaymentScreenEvent
import app.cards.analytics.RestructuringVariantsInfoEvent
import app.ui.ModalNavigator

/**
 * The view supplies the view model, the analytics manager and dismiss(). The same type applies to
 * every click this listener gets.
 */
class ModalClickListener(
    private val view: BaseOrderModalView,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Nothing is logged and the modal is not dismissed on this path. Control goes only to
            // ModalNavigator.
            0 -> {
                ModalNavigator.restoreParentView(view)
            }
            else -> {
                // An exact string match on the screen name. Names with no branch, including
                // unknown fragments, give null, so nothing is sent.
                val analyticsEvent: AnalyticsEvent? = when (view.viewModel.screenName) {
                    "OptionSplitVariantsInfoFragment" -> {
                        OptionUniversalInfoEvent(
                            AnalyticsEventParameters("order_universal_option_screen"),
                        )
                    }
                    "OptionShiftPaymentFragment" -> {
                        Analytics(
                            AnalyticsEventParameters("order_shift_confirmation_screen"),
                        )
                    }
                    "OptionDatePaymentFragment" -> {
                        Analytics(
                            AnalyticsEventParameters("order_date_confirmation_screen"),
                        )
                    }
                    "OptionRestructuringVariantsInfo" -> RestructuringVariantsInfoEvent()
                    "ChoosePaymentOptionsFragment", "LastPay_ChoosePaymentOptionsFragment", "LastPayWithFines_ChoosePaymentOptionsFragment" -> {
                        // All three payment-option screens build the same PaymentScreenEvent type.
                        // Only the parameter string differs: for example,
                        // "LastPay_ChoosePaymentOptionsFragment" gives
                        // "order_payment_screen_last_pay".
                        when (view.viewModel.screenName) {
                            "ChoosePaymentOptionsFragment" -> "order_payment_screen"
                            "LastPay_ChoosePaymentOptionsFragment" -> "order_payment_screen_last_pay"
                            "LastPayWithFines_ChoosePaymentOptionsFragment" -> "order_payment_screen_last_pay_fine"
                            else -> null
                        }?.let { screenType ->
                            PaymentScreenEvent(
                                AnalyticsEventParameters(screenType),
                            )
                        }
                    }
                    "DatePickerFragment" -> DatePickerEvent()
                    "EarlyRepaymentFragment" -> EarlyRepaymentEvent(
                        AnalyticsEventParameters("order_payment_confirmation_screen"),
                    )
                    "OptionShiftInfoFragment" -> OptionShiftInfoEvent(
                        AnalyticsEventParameters("order_move_screen"),
                    )
                    "OptionSplitPaymentFragment" -> ActionHostB(
                        AnalyticsEventParameters("order_universal_option_confirmation_screen"),
                    )
                    "OptionRestructuringPaymentFragment" -> ActionHost()
                    "Fine_EarlyRepaymentFragment" -> EarlyRepaymentEvent(
                        AnalyticsEventParameters("order_payment_confirmation_screen_fine"),
                    )
                    "SelectCardFragment" -> CardEventSet(
                        AnalyticsEventParameters("order_choice_card"),
                    )
                    else -> null
                }
                // The event is sent before dismiss(), while the view and its analyticsManager are
                // still live.
                analyticsEvent?.let {
                    view.analyticsManager.sendEvent(it, AnalyticsEventParameters.DEFAULT)
                }
                // Runs whether or not an event was found.
                view.dismiss()
            }
        }
    }
}
