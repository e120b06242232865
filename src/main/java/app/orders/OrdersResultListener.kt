/*
 * Handles results for the orders fragment: onResult ignores the map's contents and drains the view
 * model's pending events against the fragment lifecycle, while onFragmentResult may record a
 * PerformanceTracer.
 */
package app.orders

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.callbacks.ResultCallback
import com.valvotra.bnpl.presentation.module.orders.OrdersFragment

class OrdersResultListener(private val fragment: OrdersFragment) : ResultCallback<Map<String, Boolean>>, FragmentResultListener {

    override fun onResult(result: Map<String, Boolean>) {
        fragment.getOrdersViewModel().drainPendingEvents(fragment.lifecycle)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A missing key reads as false, so nothing is tracked.
        val isInternetConnectionAvailable = result.getBoolean("isInternetConnectionAvailable", false)

        // Tracking needs both reported connectivity and a true ordersFlow value.
        if (isInternetConnectionAvailable
            && fragment.getOrdersViewModel().ordersFlow.value
        ) {
            val analytics = fragment.getOrdersViewModel().analytics
            analytics.track(PerformanceTracer())
        }
    }
}
