/*
 * Order-banner deeplink payload passing 6 and a bundle of orderId and clientId, the latter as a
 * Long, to PushPayload; templateCode stays out of the bundle and only affects equals, hashCode and
 * toString.
 */
package app.deeplink

import androidx.core.os.bundleOf

/**
 * Constructor order is clientId, analyticsData, orderId, templateCode, unlike the order used in
 * equals, so positional calls must follow this list.
 */
class OrderDetailsBanner(
    val clientId: Long,
    val analyticsData: DeeplinkAnalyticsData?,
    val orderId: String,
    val templateCode: String
) : PushPayload(
    6, bundleOf("order_id_extra" to orderId, "client_id_extra" to clientId)
) {
    override fun getPayloadType(): DeeplinkAnalyticsData? = analyticsData
    /**
     * Always true for every instance.
     */
    val needServiceSwitchOffCheck: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDetailsBanner) return false
        if (orderId != other.orderId) return false
        if (clientId != other.clientId) return false
        if (templateCode != other.templateCode) return false
        if (analyticsData != other.analyticsData) return false
        if (needServiceSwitchOffCheck != other.needServiceSwitchOffCheck) return false
        return true
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + templateCode.hashCode()
        result = 31 * result + (analyticsData?.deeplink?.hashCode() ?: 0)
        result = 31 * result + needServiceSwitchOffCheck.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderDetailsBanner(orderId=$orderId, clientId=$clientId, templateCode=$templateCode, analyticsData=$analyticsData, needServiceSwitchOffCheck=$needServiceSwitchOffCheck)"
    }
}
