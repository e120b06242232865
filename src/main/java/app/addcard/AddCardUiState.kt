package app.addcard

/**
 * For `app.payment4.PaymentCheckoutContentPayload.addCardUiState`: the state of the checkout's add-card
 * form (`Capsule`, `WithHolder` beside it are its forms).
 */
interface AddCardUiState
