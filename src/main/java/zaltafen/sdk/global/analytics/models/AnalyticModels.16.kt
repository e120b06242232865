/*
 * Describes analytics events as kotlinx.serialization types, so each event encodes to JSON under
 * fixed key names.
 */
package zaltafen.sdk.global.analytics.models

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoding a value through this sealed interface type uses polymorphic serialization, which adds a
 * class discriminator naming the concrete subclass.
 */
@Serializable
public sealed interface AnalyticModels {

    /**
     * EncodeDefault requires this opt-in. It writes auth_type, type_front and event_category even
     * at their defaults. Under default Json settings, nullable fields left at null are dropped,
     * and event_type has no default, so it must always be passed.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    public data class UserInfoEvent(
        @EncodeDefault @SerialName(value = "auth_type") private val authType: String = "zaltaFen",
        @EncodeDefault @SerialName(value = "type_front") private val typeFront: String = "app",
        @SerialName(value = "event_type") private val eventType: String,
        @SerialName(value = "channel") private val channel: String? = null,
        @SerialName(value = "logUid") private val logUid: String? = null,
        @SerialName(value = "partnerName") private val partnerName: String? = null,
        @SerialName(value = "sdkVersion") private val sdkVersion: String? = null,
        @SerialName(value = "clientId") private val clientId: String? = null,
        @SerialName(value = "widget_content") private val widgetContent: String? = null,
        @SerialName(value = "element_name") private val elementName: String? = null,
        @EncodeDefault @SerialName(value = "event_category") private val eventCategory: String? = "ELK",
    ) : AnalyticModels {

        // Serialized only when it differs from the default
        override val eventName: String = "SID_ELK_UserInfo widget"
    }
}
