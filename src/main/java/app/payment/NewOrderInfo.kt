package app.payment

/**
 * For the checkout's order models (`PaymentCheckoutInfo`, `PromocodeInfo`, `UpsaleInfo`): an order as
 * the checkout shows it, in the form `app/payment/mapper/OrderResponseMapper.kt` builds it from the order response.
 */
data class NewOrderInfo(
    val order: Order,
    val partner: Partner,
    val payments: List<Payment>,
    val options: List<PaymentOption>,
    val canPay: Boolean,
)
