/*
 * Waits CheckoutViewModel.TIMEOUT, then sends DiscountAction only if the post-payment state is
 * still Success at that moment.
 */
package app.auth.flow

import checkout.event.DiscountAction
import checkout.event.LoadState
import kotlinx.coroutines.delay

internal class DelayedRefresh(private val owner: CheckoutViewModel) {
    suspend fun run() {
        delay(CheckoutViewModel.TIMEOUT)
        if (owner.currentState().postPaymentUiState == LoadState.Success)
            owner.onAction(DiscountAction)
    }
}
