/*
 * Declares a closed set of analytics event payloads that kotlinx.serialization can encode, each
 * mapping its properties to wire keys through @SerialName. UpdateSdkPopup implements both
 * AnalyticModels and SdkEventPayload. It takes page, partner, version and user data from the
 * caller and fills its event name and category from constants. NativeWebViewForAuth keeps every
 * field private, requires only eventType, and carries a fixed eventName. SupportTabView lists
 * support-tab actions as plain constants.
 */
package zaltafen.sdk.global.analytics.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Модели событий аналитики
 */
@Serializable
sealed interface AnalyticModels : EventPayload {

    /**
     * Действие в блоке "Поддержка"
     * v8_sid_android.eventNamingMap.additionalInformation.paramsValues
     */
    enum class SupportTabView {
        /**
         * Neither model in this file references these constants. When kotlinx.serialization
         * encodes them, each is written under its declared name, so renaming one changes the
         * emitted value.
         */
        SUPPORT_TAB_ADDITIONAL_INFORMATION,
        SUPPORT_TAB_ANSWER,
        SUPPORT_TAB_SEARCH,
        SUPPORT_TAB_RESULT_SEARCH,
        SUPPORT_TAB_NON_RESULT_SEARCH,
        SUPPORT_TAB_SEND_MESSAGE
    }


    /**
     * Попап с уведомлением об обновлении SDK
     * v8_sid_android.eventNamingMap.updatePopup.paramsValues
     */
    @Serializable
    class UpdateSdkPopup(
        @SerialName("pageId") override val pageScreen: String,
        @SerialName("partner") override val partnerName: String,
        @SerialName("partnerScheme") override val partnerScheme: String,
        @SerialName("currentSdkVersion") override val currentSdkVersion: String,
        @SerialName("lastSdkVersion") override val lastSdkVersion: String,
        @SerialName("clientId") override val clientId: String?,
        @SerialName("user_id") override val userId: String?,
        @SerialName("final_event") override val finalEvent: String,
        @SerialName("event_type") override val eventType: String,
        override val eventName: String = EVENT_NAME,
        @SerialName("event_category") override val eventCategory: String = EVENT_SID,
    ) : AnalyticModels, SdkEventPayload {

        companion object {
            const val EVENT_NAME: String = "update_sdk"
        }
    }


    /**
     * Просмотр экрана WebView авторизации в нативном приложении
     */
    @Serializable
    data class NativeWebViewForAuth(
        @SerialName("auth_type") private val authType: String = "zaltaFen",
        @SerialName("type_front") private val typeFront: String = "app",
        @SerialName("channel") private val channel: String? = null,
        @SerialName("partnerName") private val partnerName: String? = null,
        @SerialName("sdkVersion") private val sdkVersion: String? = null,
        @SerialName("clientId") private val clientId: String? = null,
        @SerialName("screen_type") private val screenType: String? = null,
        @SerialName("final_event") private val finalEvent: String? = null,
        @SerialName("event_type") private val eventType: String,
        @SerialName("event_category") private val eventCategory: String? = "webView"
    ) : AnalyticModels {

        // Serialized, but not part of equals/hashCode/toString
        override val eventName: String = "SID_Auth native"
    }

}
