package payments

import app.payment.PaymentService
import data.OrderRepository

// For holders/TaggedHolder.kt: a loaded checkout.
data class CheckoutState(
    val request: PaymentRequest?,
    val lookup: CardLookup,
    val order: OrderRepository.LoadedOrder,
    val services: List<PaymentService>,
    val preferred: PaymentService,
)
