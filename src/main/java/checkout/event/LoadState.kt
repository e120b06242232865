package checkout.event

/**
 * For `PaymentCheckoutState.postPaymentUiState`: what the checkout shows after a payment: nothing yet, an
 * upsale being loaded or the success.
 */
enum class LoadState {
    None,
    UpsaleLoading,
    Success,
}
