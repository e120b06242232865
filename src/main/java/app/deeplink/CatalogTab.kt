/*
 * Deeplink payload holding an optional menu id; it passes 7 and a null bundle to PushPayload, so
 * the menu id is kept only as a field.
 */
package app.deeplink

class CatalogTab(
    val menuId: Int?,
    val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(7, null) {
    override fun getPayloadType(): DeeplinkAnalyticsData? = analyticsData

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogTab) return false
        if (menuId != other.menuId) return false
        if (analyticsData != other.analyticsData) return false
        return true
    }

    override fun hashCode(): Int {
        // A null menuId hashes like 0, yet equals still tells null from 0.
        var result = menuId ?: 0
        result = 31 * result + (analyticsData?.deeplink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CatalogTab(menuId=$menuId, analyticsData=$analyticsData)"
    }
}
