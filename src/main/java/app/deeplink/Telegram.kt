/*
 * Deeplink payload carrying a telegram link string; it passes 7 and no bundle to PushPayload, and
 * compares by the link plus the optional analytics data.
 */
package app.deeplink

class Telegram(
    val telegramLink: String,
    val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(7, null) {
    override fun getPayloadType(): DeeplinkAnalyticsData? = analyticsData

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Telegram) return false
        if (telegramLink != other.telegramLink) return false
        if (analyticsData != other.analyticsData) return false
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combine: null analytics data adds 0 to 31 times the link's hash.
        var result = telegramLink.hashCode()
        result = 31 * result + (analyticsData?.deeplink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Telegram(telegramLink=$telegramLink, analyticsData=$analyticsData)"
    }
}
