package checkout.event

/**
 * For the checkout's payment-method sheet (`app/ui2/PaymentMethodsSheet.kt`'s "add card", `AddCardPayload`):
 * the user asks to type a new card on the checkout (the payload's `isDisplayAddCardSheet`).
 */
data object AddCardSelected : CaptchaApi
