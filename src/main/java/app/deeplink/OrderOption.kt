/*
 * Deeplink payload for one option of one order; it passes 6 to PushPayload with a bundle of
 * orderId, optionId and clientId, where clientId is a Long and the ids are Strings.
 */
package app.deeplink

import androidx.core.os.bundleOf

/**
 * Parameters run clientId, analyticsData, orderId, optionId, which differs from the equals order,
 * so positional callers must follow this list.
 */
class OrderOption(
    val clientId: Long,
    val analyticsData: DeeplinkAnalyticsData?,
    val orderId: String,
    val optionId: String
) : PushPayload(
    6, bundleOf("order_id_extra" to orderId, "option_id_extra" to optionId, "client_id_extra" to clientId)
) {
    override fun getPayloadType(): DeeplinkAnalyticsData? = analyticsData
    /**
     * Same true value on all instances, so it never changes equality.
     */
    val needServiceSwitchOffCheck: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderOption) return false
        if (orderId != other.orderId) return false
        if (optionId != other.optionId) return false
        if (clientId != other.clientId) return false
        if (analyticsData != other.analyticsData) return false
        if (needServiceSwitchOffCheck != other.needServiceSwitchOffCheck) return false
        return true
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + optionId.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + (analyticsData?.deeplink?.hashCode() ?: 0)
        result = 31 * result + needServiceSwitchOffCheck.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderOption(orderId=$orderId, optionId=$optionId, clientId=$clientId, analyticsData=$analyticsData, needServiceSwitchOffCheck=$needServiceSwitchOffCheck)"
    }
}
