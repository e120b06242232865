/*
 * Defines serializable analytics event payloads, each giving a fixed event name alongside fields
 * whose serialized keys come from their SerialName annotations.
 */
package zaltafen.sdk.global.analytics.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface AnalyticModels {
    /**
     * Name each event reports, held apart from its constructor fields.
     */
    val eventName: String

    /**
     * Only eventType must be passed in, since every other field has a default; the fields are
     * private, so callers cannot read them back.
     */
    @Serializable
    data class ProfileShow(
        @SerialName("auth_type") private val authType: String = "zaltaFen",
        @SerialName("type_front") private val typeFront: String = "app",
        @SerialName("event_type") private val eventType: String,
        @SerialName("channel") private val channel: String? = null,
        @SerialName("logUid") private val logUid: String? = null,
        @SerialName("partnerName") private val partnerName: String? = null,
        @SerialName("sdkVersion") private val sdkVersion: String? = null,
        @SerialName("clientId") private val clientId: String? = null,
        @SerialName("event_category") private val eventCategory: String? = "ELK",
    ) : AnalyticModels {
        /**
         * The same for every instance, since no constructor argument sets it.
         */
        override val eventName: String = "SID_ELK_Profile screen"
    }
}
