package app.scoring

import app.clients.ClientApi
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import offline.OfflineOrdersScoring
import offline.Order
import offline.OrderStatus

/**
 * For the QR screen's order poll (`OfflineOrderFilter.repository.fetchScoring()`): the client's offline
 * order (`GET v5/orders/offline`, `{"requestInterval", "order"}`) and when to ask again. An order whose status
 * the app doesn't know counts as no order yet.
 */
class CardFormatter @Inject constructor(private val clientApi: ClientApi) {

    suspend fun fetchScoring(): OfflineOrdersScoring {
        val response = clientApi.getOfflineOrders()
        val order = response.extra?.let { dto ->
            OrderStatus.entries.firstOrNull { it.backendCode == dto.statusCode }
                ?.let { Order(dto.orderId, it, dto.rejectionReason, orderLive = dto.orderLive) }
        }
        return OfflineOrdersScoring(response.count.seconds, order)
    }
}
