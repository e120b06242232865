package app.clickstream

import kotlinx.coroutines.flow.Flow

/**
 * For app/payment2/OrderPaymentViewModel.kt: what the order payment view model offers besides its flow
 * handler and its notification step: its payment events, a reload of the order's options and the order's analytics.
 */
interface OrderHost {
    fun getPaymentEvents(): Flow<*>

    fun refreshOptions(force: Boolean)

    fun sendOrderAnalytics()
}
