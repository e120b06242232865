/*
 * Bundles the client, their cards, the order, the available payment services and the service
 * chosen initially.
 */
package app.payment

data class PaymentCheckoutInfo(
    val clientInfo: ClientInfo,
    val clientCards: ClientCards,
    val orderInfo: NewOrderInfo,
    val paymentServices: List<PaymentService>,
    val initialChosenPaymentService: PaymentService
)
