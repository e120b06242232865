/*
 * Full-payment deeplink payload for an order and client; it passes 6 to PushPayload with orderId
 * under "order_id_extra" and clientId as a Long under "client_id_extra".
 */
package app.deeplink

import androidx.core.os.bundleOf

class OrderFullPayment(
    val orderId: String,
    val clientId: Long,
    val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(
    6, bundleOf("order_id_extra" to orderId, "client_id_extra" to clientId)
) {
    override fun getPayloadType(): DeeplinkAnalyticsData? = analyticsData
    /**
     * Fixed at true, so this field never separates two instances in equals or hashCode.
     */
    val needServiceSwitchOffCheck: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderFullPayment) return false
        if (orderId != other.orderId) return false
        if (clientId != other.clientId) return false
        if (analyticsData != other.analyticsData) return false
        if (needServiceSwitchOffCheck != other.needServiceSwitchOffCheck) return false
        return true
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        // Long.hashCode XORs the high and low 32 bits of the id before it is mixed in.
        result = 31 * result + clientId.hashCode()
        result = 31 * result + (analyticsData?.deeplink?.hashCode() ?: 0)
        result = 31 * result + needServiceSwitchOffCheck.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderFullPayment(orderId=$orderId, clientId=$clientId, analyticsData=$analyticsData, needServiceSwitchOffCheck=$needServiceSwitchOffCheck)"
    }
}
