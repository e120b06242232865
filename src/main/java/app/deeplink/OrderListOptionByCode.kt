/*
 * Deeplink payload naming an order list and an optional option code; it passes 7 and no bundle to
 * PushPayload, so both values live only in its fields.
 */
package app.deeplink

class OrderListOptionByCode(
    val orderList: Int,
    val optionCode: String?,
    val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(7, null) {
    override fun getPayloadType(): DeeplinkAnalyticsData? = analyticsData
    /**
     * True on every instance.
     */
    val needServiceSwitchOffCheck: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderListOptionByCode) return false
        if (orderList != other.orderList) return false
        if (optionCode != other.optionCode) return false
        if (analyticsData != other.analyticsData) return false
        if (needServiceSwitchOffCheck != other.needServiceSwitchOffCheck) return false
        return true
    }

    override fun hashCode(): Int {
        // Example with optionCode and analyticsData null and orderList 3: 3, then 93, then 2883,
        // then 31*2883+1231 = 90604.
        var result = orderList.hashCode()
        result = 31 * result + (optionCode?.hashCode() ?: 0)
        result = 31 * result + (analyticsData?.deeplink?.hashCode() ?: 0)
        result = 31 * result + needServiceSwitchOffCheck.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderListOptionByCode(orderList=$orderList, optionCode=$optionCode, analyticsData=$analyticsData, needServiceSwitchOffCheck=$needServiceSwitchOffCheck)"
    }
}
