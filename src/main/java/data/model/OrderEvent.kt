package data.model

import kotlinx.serialization.Serializable

/**
 * For `app/order2/OrderPaymentUseCase.kt` (`sendOrderEvent`): the card and the option code that the
 * client asked for on an order.
 */
@Serializable
data class OrderEvent(
    val requestedCardId: String?,
    val requestedOrderOptionCode: String?,
)
