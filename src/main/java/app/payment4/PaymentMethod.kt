package app.payment4

/**
 * Gap filled for the checkout's content (`PaymentCheckoutContents`, `PaymentCheckoutContentPayload`,
 * `checkout.event.PaymentSelectorConfirmed`): a way to pay that the checkout offers; the card and other methods are
 * the kinds the payment-method sheet (`app/ui2/PaymentMethodsSheet.kt`) lists.
 */
sealed interface PaymentMethod {
    data object Card : PaymentMethod

    data object Other : PaymentMethod
}
