/*
 * Defines analytics events as kotlinx.serialization models under one sealed interface, which
 * supplies each event's name. The open-browser authentication event carries optional client and
 * SDK details alongside fixed auth markers.
 */
package zaltafen.sdk.global.analytics.models

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface AnalyticModels {
    val eventName: String

    /**
     * Fields marked EncodeDefault are written even when left at their defaults. Other fields are
     * omitted at their null default unless the encoder is configured to encode defaults.
     */
    @Serializable
    data class OpenWebViewForAuth(
        @EncodeDefault @SerialName("auth_type") val authType: String = "zaltaFen",
        @EncodeDefault @SerialName("type_front") val typeFront: String = "app",
        val channel: String? = null,
        val logUid: String? = null,
        val partnerName: String? = null,
        val sdkVersion: String? = null,
        val clientId: String? = null,
        @SerialName("is_default_color") val isDefaultColor: String? = null,
        @EncodeDefault @SerialName("event_category") val eventCategory: String? = "AUTH",
    ) : AnalyticModels {
        // Declared outside the constructor so it stays out of equals, hashCode and toString
        override val eventName: String = "SID_AUTH open browser"
    }
}
