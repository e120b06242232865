package checkout.event

/**
 * Gap filled for `PaymentCheckoutState.postPaymentUiState`: what the checkout shows after a payment, an upsale being
 * loaded or the success.
 */
enum class LoadState {
    UpsaleLoading,
    Success,
}
