package orderdetails

import analytics.PaymentConfirmationScreenEvent
import androidx.fragment.app.Fragment
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderPaymentConfirmationFragment

/**
 * For `OrderPaymentConfirmationFragment`'s lazy values, read from the arguments of its `newInstance`:
 * kind 0 the payment id, kind 1 the position, kind 2 its screen event in the given event style.
 */
class OrderPaymentConfirmationArgs<T>(private val fragment: Fragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = fragment.requireArguments().let {
        when (kind) {
            0 -> it.getString(OrderPaymentConfirmationFragment.PAYMENT_ID_ARG)
            1 -> it.getInt(OrderPaymentConfirmationFragment.POSITION_ARG)
            else -> PaymentConfirmationScreenEvent(
                AnalyticsEventParameters(it.getString(OrderPaymentConfirmationFragment.EVENT_STYLE_ARG).orEmpty())
            )
        }
    } as T
}
