package zaltafen.sdk.global.analytics.models

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
sealed interface AnalyticModels {

    val eventName: String

    // Flattens the serialized event into string pairs, skipping null values
    fun toAnalyticMap(): Map<String, String> =
        Json.parseToJsonElement(serializeEvent()).jsonObject
            .filterValues { it !is JsonNull }
            .mapValues { it.value.jsonPrimitive.content }

    /**
     * Encoding through the sealed interface adds the "type" discriminator key, which toAnalyticMap
     * also returns.
     */
    fun serializeEvent(): String = Json.encodeToString(this)

    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    data class AdaptiveEvent(
        @EncodeDefault @SerialName("auth_type") private val authType: String = "zaltaFen",
        @EncodeDefault @SerialName("type_front") private val typeFront: String = "app",
        @SerialName("event_type") private val eventType: String,
        @SerialName("channel") private val channel: String? = null,
        @SerialName("logUid") private val logUid: String? = null,
        @SerialName("partnerName") private val partnerName: String? = null,
        @SerialName("sdkVersion") private val sdkVersion: String? = null,
        @SerialName("clientId") private val clientId: String? = null,
        @EncodeDefault @SerialName("event_category") private val eventCategory: String? = "ELK"
    ) : AnalyticModels {

        // Kept at its default without @EncodeDefault, so it never appears in the JSON or the
        // analytic map.
        override var eventName: String = "SID_ELK_Adaptive"
            private set
    }

}
