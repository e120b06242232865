/*
 * Defines analytics event payloads as a sealed serializable interface whose members report an
 * event name and turn their fields into JSON and then a flat string map; Gson field names match
 * the kotlinx serial names.
 */
package zaltafen.sdk.global.analytics.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
sealed interface AnalyticModels {
    fun getEventName(): String

    /**
     * Only eventType must be given; auth_type, type_front and event_category are always encoded,
     * while the other fields appear only when set to non-null values.
     */
    @Serializable
    data class App2AppDialogModel(
        @EncodeDefault @field:SerializedName("auth_type") @SerialName("auth_type") private val authType: String = "zaltaFen",
        @EncodeDefault @field:SerializedName("type_front") @SerialName("type_front") private val typeFront: String = "app",
        @field:SerializedName("event_type") @SerialName("event_type") private val eventType: String,
        @field:SerializedName("channel") private val channel: String? = null,
        @field:SerializedName("logUid") private val logUid: String? = null,
        @field:SerializedName("partnerName") private val partnerName: String? = null,
        @field:SerializedName("sdkVersion") private val sdkVersion: String? = null,
        @field:SerializedName("clientId") private val clientId: String? = null,
        @field:SerializedName("value") private val value: String? = null,
        @EncodeDefault @field:SerializedName("event_category") @SerialName("event_category") private val eventCategory: String? = "APP2APP"
    ) : AnalyticModels {

        // Declared outside the constructor so equals, hashCode and toString ignore it
        private var eventName: String = "Sber ID Auth Popup"

        /**
         * Nothing shown changes eventName, so every instance reports the same name.
         */
        override fun getEventName() = eventName

    }

    /**
     * The default Json instance leaves out properties that still equal their defaults, except
     * those marked EncodeDefault. For example, App2AppDialogModel(eventType = "x") encodes as
     * {"auth_type":"zaltaFen","type_front":"app","event_type":"x","event_category":"APP2APP"}.
     */
    fun serializeEvent(): String = Json.encodeToString(this)

    /**
     * Round-trips through JSON, so the map holds exactly the keys serializeEvent writes; for the
     * serializeEvent example it has four entries, such as event_type to x.
     */
    fun toAnalyticMap(): Map<String, String> =
        Json.decodeFromString<Map<String, String>>(serializeEvent())

}
