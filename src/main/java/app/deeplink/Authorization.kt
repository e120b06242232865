/*
 * Argument-free deeplink payload: it hands the constant 7 and no bundle to PushPayload and exposes
 * its optional analytics data through getPayloadType.
 */
package app.deeplink

class Authorization(
    val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(7, null) {
    override fun getPayloadType(): DeeplinkAnalyticsData? = analyticsData

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Authorization) return false
        if (analyticsData != other.analyticsData) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the deeplink string, matching how DeeplinkAnalyticsData compares; null gives 0.
        return analyticsData?.deeplink?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Authorization(analyticsData=$analyticsData)"
    }
}
