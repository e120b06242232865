package app.addcard

/**
 * Gap filled for `app.payment4.PaymentCheckoutContentPayload.addCardUiState`: the state of the checkout's add-card
 * form (`Capsule`, `WithHolder` beside it are its forms).
 */
interface AddCardUiState
