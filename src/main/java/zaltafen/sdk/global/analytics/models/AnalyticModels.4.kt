/*
 * Defines analytics event payloads as a sealed family whose cases carry optional string fields and
 * a fixed event name, annotated so Gson and kotlinx.serialization write the same keys.
 */
package zaltafen.sdk.global.analytics.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("MagicNumber", "LongParameterList")
@Serializable
sealed interface AnalyticModels {

    /**
     * Declared in the body of ButtonShow with an initializer, so kotlinx omits it unless defaults
     * are encoded, while Gson writes it as a field.
     */
    val eventName: String

    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    data class ButtonShow(
        @SerializedName("sdkVersion")
        val sdkVersion: String? = null,
        @SerializedName("clientId")
        val clientId: String? = null,
        @SerializedName("partnerName")
        val partnerName: String? = null,
        @SerializedName("logUid")
        val logUid: String? = null,
        @SerializedName("authApp")
        val authApp: String? = null,
        @SerializedName("channel")
        val channel: String? = null,
        @SerializedName("personalView")
        val personalView: String? = null,
        // Always written, even when null
        @EncodeDefault
        @SerialName("event_category")
        @SerializedName("event_category")
        val eventCategory: String? = null
    ) : AnalyticModels {
        /**
         * Not a constructor property, so equals and copy ignore it.
         */
        override val eventName: String = "ZaltaFen Login Show"
    }
}
