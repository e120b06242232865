package app.payment

import app.payment2.OrderDetailsViewModelState
import app.payment2.OrderPaymentViewModel
import app.support.PaymentFilters

/**
 * For `OrderMoveConfirmationFragment` / `OrderUniversalOptionConfirmationFragment`: the screen pays with
 * the order's selected payment method only while [filter] keeps it; one it drops is logged (the only filter the
 * tree names, `NoOpFilter`, keeps every method).
 */
fun subscribePaymentFilter(viewModel: OrderPaymentViewModel, filter: PaymentFilters) {
    val method = (viewModel.store.value as OrderDetailsViewModelState).paymentMethod
    if (!filter(method)) timber.log.Timber.w("Payment method $method is not offered on this screen")
}
