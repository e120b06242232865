/*
 * Waits delayMs, then passes the order details to onLoaded if the store holds Ready data. The
 * store is then read again, and an error is logged if it is still not Ready.
 */
package app.payment2

import app.loyalty.OrderDetails
import app.state2.Ready
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun checkDataLoaded(delayMs: Long, viewModel: OrderPaymentViewModel, onLoaded: (OrderDetails) -> Any?, screenName: String) {
    delay(delayMs)
    val store = viewModel.store.value as OrderDetailsViewModelState
    val orderDetails = store.orderDetails
    if (orderDetails is Ready) {
        onLoaded(orderDetails.data as OrderDetails)
    }
    val currentState = (viewModel.store.value as OrderDetailsViewModelState).orderDetails
    if (currentState !is Ready) {
        Timber.e("Failed to $screenName: data not loaded")
    }
}
