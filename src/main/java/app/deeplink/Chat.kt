/*
 * Deeplink payload for a client id; it passes 6 to PushPayload with a bundle holding clientId as a
 * Long under "client_id_extra", so readers must fetch it with getLong.
 */
package app.deeplink

import androidx.core.os.bundleOf

class Chat(
    val clientId: Long,
    val analyticsData: DeeplinkAnalyticsData?
) : PushPayload(
    6, bundleOf("client_id_extra" to clientId)
) {
    override fun getPayloadType(): DeeplinkAnalyticsData? = analyticsData

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Chat) return false
        if (clientId != other.clientId) return false
        if (analyticsData != other.analyticsData) return false
        return true
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the high and low 32 bits together.
        var result = clientId.hashCode()
        result = 31 * result + (analyticsData?.deeplink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Chat(clientId=$clientId, analyticsData=$analyticsData)"
    }
}
