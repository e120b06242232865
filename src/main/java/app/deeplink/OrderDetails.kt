/*
 * Deeplink payload for one order of one client; it passes 6 to PushPayload with a bundle carrying
 * orderId as a String under "order_id_extra" and clientId as a Long under "client_id_extra".
 */
package app.deeplink

import androidx.core.os.bundleOf

class OrderDetails(
    val orderId: String,
    val clientId: Long,
    val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(
    6, bundleOf("order_id_extra" to orderId, "client_id_extra" to clientId)
) {
    override fun getPayloadType(): DeeplinkAnalyticsData? = analyticsData
    /**
     * Always true, so it adds the same term to equals and hashCode for every instance.
     */
    val needServiceSwitchOffCheck: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDetails) return false
        if (orderId != other.orderId) return false
        if (clientId != other.clientId) return false
        if (analyticsData != other.analyticsData) return false
        if (needServiceSwitchOffCheck != other.needServiceSwitchOffCheck) return false
        return true
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + (analyticsData?.deeplink?.hashCode() ?: 0)
        // With a null analyticsData the previous step added 0; this step adds Boolean true's hash,
        // 1231.
        result = 31 * result + needServiceSwitchOffCheck.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderDetails(orderId=$orderId, clientId=$clientId, analyticsData=$analyticsData, needServiceSwitchOffCheck=$needServiceSwitchOffCheck)"
    }
}
