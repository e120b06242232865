package zaltafen.sdk.global.analytics.models

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed hierarchy: when encoded as AnalyticModels, kotlinx.serialization adds a class
 * discriminator to identify the subtype.
 */
@Serializable
sealed interface AnalyticModels {

    @Serializable
    data class NativeWebViewErrorForAuth(
        @EncodeDefault
        @SerialName("auth_type")
        private val authType: String = "zaltaFen",
        @EncodeDefault
        @SerialName("type_front")
        private val typeFront: String = "app",
        @SerialName("channel")
        private val channel: String? = null,
        @SerialName("partnerName")
        private val partnerName: String? = null,
        @SerialName("sdkVersion")
        private val sdkVersion: String? = null,
        @SerialName("clientId")
        private val clientId: String? = null,
        @SerialName("final_event")
        private val finalEvent: String? = null,
        @SerialName("event_type")
        private val eventType: String,
        @EncodeDefault
        @SerialName("event_category")
        private val eventCategory: String? = "webView",
    ) : AnalyticModels {
        override val eventName: String = "SID_Auth native error"
    }
}
