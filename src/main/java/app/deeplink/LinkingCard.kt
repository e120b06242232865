/*
 * Argument-free deeplink payload passing 7 and no bundle to PushPayload, compared by its optional
 * analytics data.
 */
package app.deeplink

class LinkingCard(
    val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(7, null) {
    override fun getPayloadType(): DeeplinkAnalyticsData? = analyticsData
    /**
     * Set to true for every instance, so its terms in equals and hashCode never tell two
     * LinkingCard objects apart.
     */
    val needServiceSwitchOffCheck: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkingCard) return false
        if (analyticsData != other.analyticsData) return false
        if (needServiceSwitchOffCheck != other.needServiceSwitchOffCheck) return false
        return true
    }

    override fun hashCode(): Int {
        var result = analyticsData?.deeplink?.hashCode() ?: 0
        result = 31 * result + needServiceSwitchOffCheck.hashCode()
        return result
    }

    override fun toString(): String {
        return "LinkingCard(analyticsData=$analyticsData, needServiceSwitchOffCheck=$needServiceSwitchOffCheck)"
    }
}
