/*
 * Deeplink payload selecting an order option by code; it passes 6 to PushPayload with orderId and
 * optionCode as Strings under "order_id_extra" and "option_code_extra", and carries no client id.
 */
package app.deeplink

import androidx.core.os.bundleOf

class OrderOptionByCode(
    val orderId: String,
    val optionCode: String,
    val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(
    6, bundleOf("order_id_extra" to orderId, "option_code_extra" to optionCode)
) {
    override fun getPayloadType(): DeeplinkAnalyticsData? = analyticsData
    /**
     * Constant true, adding the same term to equals and hashCode for every instance.
     */
    val needServiceSwitchOffCheck: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderOptionByCode) return false
        if (orderId != other.orderId) return false
        if (optionCode != other.optionCode) return false
        if (analyticsData != other.analyticsData) return false
        if (needServiceSwitchOffCheck != other.needServiceSwitchOffCheck) return false
        return true
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        // Both strings are non-null, so unlike analyticsData they need no null fallback.
        result = 31 * result + optionCode.hashCode()
        result = 31 * result + (analyticsData?.deeplink?.hashCode() ?: 0)
        result = 31 * result + needServiceSwitchOffCheck.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderOptionByCode(orderId=$orderId, optionCode=$optionCode, analyticsData=$analyticsData, needServiceSwitchOffCheck=$needServiceSwitchOffCheck)"
    }
}
