package app.payment4

/**
 * For the checkout's content (`PaymentCheckoutContents`, `PaymentCheckoutContentPayload`,
 * `checkout.event.PaymentSelectorConfirmed`) and its pay step (`app.auth.flow.ResolveMethodCoroutine`): a way to pay
 * that the checkout offers. The payment-method sheet (`app/ui2/PaymentMethodsSheet.kt`) lists the card methods
 * ([Card]: one row a saved card) and the [Other] ways in one section, the rest in another; the pay step names each.
 */
sealed interface PaymentMethod {
    /** Paid with a card: by instalments, or a payment left pending. */
    sealed interface Card : PaymentMethod

    /** Paid another way (SBP ...). */
    sealed interface Other : PaymentMethod
}

data object PaymentMethodInstallment : PaymentMethod.Card

data object PaymentMethodPending : PaymentMethod.Card

data object PaymentMethodOther : PaymentMethod.Other

/** The bank's own payment. */
data object PaymentMethodRecurring : PaymentMethod

data object PaymentMethodCredit : PaymentMethod

data object PaymentMethodSplit : PaymentMethod
