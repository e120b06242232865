package zaltafen.sdk.global.analytics.models

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface AnalyticModels {

    // Login auth result event.
    @Serializable
    data class AuthResult(
        @SerialName("sdkVersion")
        private val sdkVersion: String? = null,
        @SerialName("clientId")
        private val clientId: String? = null,

        @SerialName("partnerName")
        private val partnerName: String? = null,
        @SerialName("logUid")
        private val logUid: String? = null,

        @SerialName("authApp")
        private val authApp: String? = null,
        @SerialName("channel")
        private val channel: String? = null,

        @SerialName("personalView")
        private val personalView: String? = null,
        @SerialName("result")
        private val result: String? = null,

        @SerialName("errorDescription")
        private val errorDescription: String? = null,
        // Always written, even when null.
        @SerialName("event_category")
        @EncodeDefault
        private val eventCategory: String? = null,
    ) : AnalyticModels {

        // Kept out of equals, hashCode and toString.
        override val eventName: String = "ZaltaFen Login Auth Result"
    }

}
