/*
 * Wraps a deeplink string; DeeplinkParser creates it only for links from the push extra, storing
 * the raw link before any prefix is stripped.
 */
package app.deeplink

class DeeplinkAnalyticsData(
    val deeplink: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeeplinkAnalyticsData) return false
        if (deeplink != other.deeplink) return false
        return true
    }

    override fun hashCode(): Int {
        return deeplink.hashCode()
    }

    override fun toString(): String {
        return "DeeplinkAnalyticsData(deeplink=$deeplink)"
    }


}
