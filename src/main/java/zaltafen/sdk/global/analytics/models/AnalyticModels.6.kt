/*
 * Defines the analytics events as serializable models under one sealed interface, so every event
 * exposes a fixed name alongside its fields. The error event writes some keys in snake_case and
 * always writes its default values.
 */
package zaltafen.sdk.global.analytics.models

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface AnalyticModels {

    val eventName: String

    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    data class ErrorEvent constructor(
        // always encoded, even when equal to the default
        @EncodeDefault @SerialName("auth_type") val authType: String = "zaltaFen",
        @EncodeDefault @SerialName("type_front") val typeFront: String = "app",
        @SerialName("event_type") val eventType: String,
        @SerialName("error_type") val errorType: String?,
        val channel: String? = null,
        val logUid: String? = null,
        val partnerName: String? = null,
        val sdkVersion: String? = null,
        val clientId: String? = null,
        @EncodeDefault @SerialName("event_category") val eventCategory: String? = "ELK"
    ) : AnalyticModels {
        /**
         * Declared in the class body, so callers cannot set it and every ErrorEvent carries the
         * same name.
         */
        override val eventName: String = "SID_Error screen"
    }
}
