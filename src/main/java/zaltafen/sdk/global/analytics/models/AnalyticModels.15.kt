/*
 * Defines analytics events that turn themselves into JSON with kotlinx.serialization and then into
 * a flat string map. Callers build an event and call either serializeEvent or toAnalyticMap, which
 * reparses that JSON.
 */
package zaltafen.sdk.global.analytics.models

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
sealed interface AnalyticModels{

    abstract val eventName: String

    /**
     * The static type here is the sealed interface, so encoding goes through its polymorphic
     * serializer, which adds a class discriminator key to the object.
     */
    fun serializeEvent(): String = Json.encodeToString(this)

    /**
     * Each value must be a JSON primitive, or jsonPrimitive throws. A null that is encoded becomes
     * the string "null".
     */
    fun toAnalyticMap(): Map<String, String> =
        Json.parseToJsonElement(serializeEvent()).jsonObject.mapValues { it.value.jsonPrimitive.content }


    /**
     * With default Json settings, fields left at their defaults are omitted unless marked
     * EncodeDefault. So ProfitsEvent(eventType = "x") maps auth_type, type_front, event_type,
     * event_category and is_adaptive, with is_adaptive as "null".
     */
    @Serializable
    data class ProfitsEvent(
        @EncodeDefault
        @SerialName("auth_type")
        private val authType: String = "zaltaFen",
        @EncodeDefault
        @SerialName("type_front")
        private val typeFront: String = "app",
        @SerialName("event_type")
        private val eventType: String,
        @SerialName("channel")
        private val channel: String? = null,
        @SerialName("logUid")
        private val logUid: String? = null,
        @SerialName("partnerName")
        private val partnerName: String? = null,
        @SerialName("sdkVersion")
        private val sdkVersion: String? = null,
        @SerialName("clientId")
        private val clientId: String? = null,
        @SerialName("value")
        private val value: String? = null,
        @EncodeDefault
        @SerialName("event_category")
        private val eventCategory: String? = "ELK",
        @SerialName("element_name")
        private val elementName: String? = null,
        @SerialName("widget_name")
        private val widgetName: String? = null,
        @EncodeDefault
        @SerialName("is_adaptive")
        private val isAdaptive: String? = null,
    ) : AnalyticModels {

        // Declared in the body so it is serialized but left out of equals, hashCode and toString.
        override val eventName: String = "SID_ELK_Profits widget"
    }

}
