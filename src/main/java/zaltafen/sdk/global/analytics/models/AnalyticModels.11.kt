/*
 * Defines serializable analytics event payloads; each field is an optional string sent under its
 * serial name, and only the event category is always written.
 */
package zaltafen.sdk.global.analytics.models

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed, so kotlinx.serialization can encode subtypes polymorphically through this type, adding a
 * type discriminator.
 */
@Serializable
internal sealed interface AnalyticModels {

    /**
     * All fields default to null, so a caller can fill in only the ones it has.
     */
    @Serializable
    data class OtherAuth(
        @SerialName("sdkVersion") private val sdkVersion: String? = null,
        @SerialName("clientId") private val clientId: String? = null,
        @SerialName("partnerName") private val partnerName: String? = null,
        @SerialName("logUid") private val logUid: String? = null,
        @SerialName("authApp") private val authApp: String? = null,
        @SerialName("channel") private val channel: String? = null,
        @SerialName("authService") private val authService: String? = null,
        @SerialName("successAuth") private val successAuth: String? = null,
        @SerialName("isUserNew") private val isUserNew: String? = null,
        @EncodeDefault @SerialName("event_category") private val eventCategory: String? = null,
    ) : AnalyticModels {
        /**
         * As a body property with a backing field, it is serialized too, subject to the format's
         * default-encoding setting.
         */
        override val eventName: String = "Other Authorization"
    }

}
