package app.orderdetails

import analytics.PaymentOptionsScreenEvent
import androidx.fragment.app.Fragment
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/**
 * For `PaymentOptionsFragment`'s lazy values, read from the arguments `BaseOrderModalView` gives it:
 * kind 0 the payment id, kind 1 the position, kind 2 its screen event in the given event style.
 */
class PaymentOrderSummary<T>(private val fragment: Fragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = fragment.requireArguments().let {
        when (kind) {
            0 -> it.getString("cpof_payment_id")
            1 -> it.getInt("cpof_position")
            else -> PaymentOptionsScreenEvent(AnalyticsEventParameters(it.getString("cpof_event_style").orEmpty()))
        }
    } as T
}
