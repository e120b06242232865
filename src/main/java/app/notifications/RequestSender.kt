/*
 * Sends a one-order batch for orderId under the current client id through the repository's
 * BnplApi. authHolder must be an AuthHolder2, or the cast throws.
 */
package app.notifications

import app.auth.AuthHolder2
import data.model.OrderBatch
import data.model.OrderRef

class RequestSender(
    private val repository: PaymentRepository,
    private val orderId: String,
) {

    suspend fun send() {
        val clientId = (repository.authHolder as AuthHolder2).getClientId()
        repository.api.sendOrder(
            clientId,
            OrderBatch(orders = listOf(OrderRef(orderId))),
        )
    }
}
