/*
 * Serializable order result whose four fields are all nullable and default to null, so an empty
 * object decodes.
 */
package app.serialization6

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.offline.data.remote.models.OfflineOrderScoringResponse.OrderDto")
data class OrderDto(
    val orderId: String? = null,
    val statusCode: String? = null,
    val rejectionReason: String? = null,
    val orderLive: Int? = null
)
