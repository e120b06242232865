/*
 * Defines analytics events as serializable data classes under one sealed type, and turns each
 * event into either a JSON string or a flat string map for reporting. serializeEvent encodes
 * through the sealed parent, so kotlinx.serialization adds a "type" class discriminator.
 * toAnalyticMap parses that JSON back and drops the null entries. Constructor fields marked
 * @EncodeDefault are always written, so fixed defaults such as auth_type and event_category reach
 * every report, while other fields appear only when a caller sets a non-default value. Each class
 * carries its own constant eventName, declared outside the constructor.
 */
package zaltafen.sdk.global.analytics.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Being sealed lets the polymorphic serializer know every subclass. It writes the subclass's
 * serial name, by default the fully qualified nested class name, under the "type" key.
 */
@Serializable
sealed interface AnalyticModels {

    /**
     * The name the event is reported under. Each subclass fixes it with an initializer in its
     * body.
     */
    val eventName: String

    // Flattens the serialized event into string pairs, skipping null values
    fun toAnalyticMap(): Map<String, String> =
        Json.parseToJsonElement(serializeEvent()).jsonObject
            .filterValues { it !is JsonNull }
            .mapValues { it.value.jsonPrimitive.content }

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

        // A var with a private setter. No code in the class assigns it, so it keeps this value.
        override var eventName: String = "SID_ELK_Adaptive"
            private set
    }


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

    // Login button click event (the reporter's reportButtonClick).
    @Serializable
    data class ButtonClick(
        @SerialName("sdkVersion") private val sdkVersion: String? = null,
        @SerialName("logUid") private val logUid: String? = null,
        @SerialName("deviceId") private val deviceId: String? = null,
        @SerialName("clientId") private val clientId: String? = null,
        @SerialName("authApp") private val authApp: String? = null,
        @SerialName("stand") private val stand: String? = null,
        @SerialName("personalView") private val personalView: String? = null,
        @SerialName("typeAuth") private val typeAuth: String? = null,
        @SerialName("event_category") private val eventCategory: String? = null,
    ) : AnalyticModels {
        override val eventName: String = "ZaltaFen Login Button Click"
    }


    /**
     * Uses the same fixed auth_type and type_front as the other WebView event. It adds final_event
     * and a required event_type but has no screen_type. event_category defaults to "webView" and
     * is always written.
     */
    @Serializable
    data class NativeWebViewErrorForAuth(
        @EncodeDefault
        @SerialName("auth_type")
        private val authType: String = "zaltaFen",
        @EncodeDefault
        @SerialName("type_front")
        private val typeFront: String = "app",
        @SerialName("channel")
        private val channel: String? = null,
        @SerialName("partnerName")
        private val partnerName: String? = null,
        @SerialName("sdkVersion")
        private val sdkVersion: String? = null,
        @SerialName("clientId")
        private val clientId: String? = null,
        @SerialName("final_event")
        private val finalEvent: String? = null,
        @SerialName("event_type")
        private val eventType: String,
        @EncodeDefault
        @SerialName("event_category")
        private val eventCategory: String? = "webView",
    ) : AnalyticModels {
        /**
         * A constant event name. It is left out of equals, hashCode and toString because it is not
         * a constructor parameter.
         */
        override val eventName: String = "SID_Auth native error"
    }


    /**
     * Просмотр экрана WebView авторизации в нативном приложении
     */
    @Serializable
    data class NativeWebViewForAuth(
        @EncodeDefault @SerialName("auth_type") private val authType: String = "zaltaFen",
        @EncodeDefault @SerialName("type_front") private val typeFront: String = "app",
        @SerialName("channel") private val channel: String? = null,
        @SerialName("partnerName") private val partnerName: String? = null,
        @SerialName("sdkVersion") private val sdkVersion: String? = null,
        @SerialName("clientId") private val clientId: String? = null,
        @SerialName("screen_type") private val screenType: String? = null,
        @SerialName("final_event") private val finalEvent: String? = null,
        @SerialName("event_type") private val eventType: String,
        @EncodeDefault @SerialName("event_category") private val eventCategory: String? = "webView"
    ) : AnalyticModels {

        // Serialized, but not part of equals/hashCode/toString
        override val eventName: String = "SID_Auth native"
    }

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
        override val eventName: String = "Sber ID Auth Popup"

    }

}
