/*
 * Defines analytics events as serializable models that can be output either as a JSON string or as
 * a flat map of strings. The popup event fills fixed defaults for its auth type, front type and
 * category, and it sets its own event name.
 */
package zaltafen.sdk.global.analytics.models

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer

@Serializable
interface AnalyticModels {

    val eventName: String

    fun serializeEvent(): String {
        // The serializer is looked up from the runtime class, so each implementing class must
        // itself be @Serializable, or the lookup fails at runtime.
        return Json.encodeToString(serializer(this::class.java), this)
    }

    // Flattens the serialized event into string pairs, skipping null values
    fun toAnalyticMap(): Map<String, String> {
        // Each non-null field must encode as a primitive, or jsonPrimitive throws. Example:
        // PopupEvent(eventType = "show", eventCategory = null) encodes eventCategory as JsonNull
        // through @EncodeDefault, so that entry is dropped here.
        return Json.encodeToJsonElement(serializer(this::class.java), this).jsonObject
            .filterValues { it !is JsonNull }
            .mapValues { it.value.jsonPrimitive.content }
    }

    /**
     * Событие отображения Popup-сообщений.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    data class PopupEvent(
        @EncodeDefault @SerialName("auth_type") val authType: String = "zaltaFen",
        @EncodeDefault @SerialName("type_front") val typeFront: String = "app",
        @SerialName("event_type") val eventType: String,
        @SerialName("channel") val channel: String? = null,
        @SerialName("logUid") val logUid: String? = null,
        @SerialName("partnerName") val partnerName: String? = null,
        @SerialName("sdkVersion") val sdkVersion: String? = null,
        @SerialName("clientId") val clientId: String? = null,
        @SerialName("value") val value: String? = null,
        @EncodeDefault @SerialName("event_category") val eventCategory: String? = "ELK",
    ) : AnalyticModels {

        /**
         * This property is declared in the class body, so equals, copy and toString ignore it. Its
         * initializer counts as a default, so default Json settings leave it out of the output.
         */
        override var eventName: String = "SID_ELK_Popup screen"
            private set
    }
}
