package data

import app.payment.Order
import app.payment.PaymentService

// For holders/TaggedHolder.kt: loads an order and its payment services.
interface OrderRepository {
    suspend fun loadOrder(orderId: String?, promocode: String?, source: String?): LoadedOrder

    suspend fun loadServices(orderId: String): List<PaymentService>

    class LoadedOrder(val info: Order)
}
