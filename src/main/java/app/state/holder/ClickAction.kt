package app.state.holder

/**
 * For the payment-method sheet (`app/ui2/PaymentMethodsSheet.kt`): what a tap on a list item hands to
 * the list's action handler, its [payload].
 */
data class ClickAction(val payload: Disposable)
