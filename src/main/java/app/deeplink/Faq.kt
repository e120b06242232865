/*
 * Argument-free deeplink payload passing 7 and no bundle to PushPayload; equality and hash depend
 * only on the optional analytics data, with null hashing as 0.
 */
package app.deeplink

class Faq(
    val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(7, null) {
    override fun getPayloadType(): DeeplinkAnalyticsData? = analyticsData

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Faq) return false
        if (analyticsData != other.analyticsData) return false
        return true
    }

    override fun hashCode(): Int {
        return analyticsData?.deeplink?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Faq(analyticsData=$analyticsData)"
    }
}
