package zaltafen.sdk.global.analytics.models

import g9.b_2
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
sealed interface AnalyticModels {
    fun getEventName(): String

    @Serializable
    data class App2AppDialogModel(
        @EncodeDefault @field:b_2("auth_type") @SerialName("auth_type") private val authType: String = "zaltaFen",
        @EncodeDefault @field:b_2("type_front") @SerialName("type_front") private val typeFront: String = "app",
        @field:b_2("event_type") @SerialName("event_type") private val eventType: String,
        @field:b_2("channel") private val channel: String? = null,
        @field:b_2("logUid") private val logUid: String? = null,
        @field:b_2("partnerName") private val partnerName: String? = null,
        @field:b_2("sdkVersion") private val sdkVersion: String? = null,
        @field:b_2("clientId") private val clientId: String? = null,
        @field:b_2("value") private val value: String? = null,
        @EncodeDefault @field:b_2("event_category") @SerialName("event_category") private val eventCategory: String? = "APP2APP"
    ) : AnalyticModels {

        // Declared outside the constructor so equals, hashCode and toString ignore it
        private var eventName: String = "Sber ID Auth Popup"

        override fun getEventName() = eventName

    }

    /**
     * The default Json instance leaves out properties that still equal their defaults, except
     * those marked EncodeDefault. For example, App2AppDialogModel(eventType = "x") encodes as
     * {"auth_type":"zaltaFen","type_front":"app","event_type":"x","event_category":"APP2APP"}.
     */
    fun serializeEvent(): String = Json.encodeToString(this)

    /**
     * Keys come from SerialName. Every encoded value must be a JSON string, so an explicit null
     * eventCategory makes this decode throw.
     */
    fun toAnalyticMap(): Map<String, String> =
        Json.decodeFromString<Map<String, String>>(serializeEvent())

}
