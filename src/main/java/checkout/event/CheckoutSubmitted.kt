package checkout.event

/**
 * For the checkout's pay control (`app.crypto.paymentCheckoutContent`; `app.textfield.ActionCallbackLambda`
 * kind 10 names it): the user asks to pay the order with the chosen method.
 */
data object CheckoutSubmitted : CaptchaApi
