package app.payment

/**
 * For the checkout's card payment (`app/sentry/PaymentService.kt`'s `submitOrder(orderId, source, ...)`):
 * the card a payment is made with, a saved one ([AddedClientCard]) or one typed in ([NewClientCard]).
 */
abstract class PaymentSource
