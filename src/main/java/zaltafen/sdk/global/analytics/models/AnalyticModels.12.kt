/*
 * Models a popup-error analytics event for kotlinx.serialization. Callers supply only the event
 * type and any optional context. Auth type, front type and event category are written even at
 * their defaults, and fields without a serial name use their property names as keys.
 */
package zaltafen.sdk.global.analytics.models

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the interface is sealed and serializable, an event encoded as AnalyticModels is written
 * polymorphically with a type discriminator.
 */
@Serializable
sealed interface AnalyticModels {

    /** Событие popup error. */
    @Serializable
    data class PopupErrorEvent(
        @EncodeDefault @SerialName("auth_type") private val authType: String = "zaltaFen",
        @EncodeDefault @SerialName("type_front") private val typeFront: String = "app",
        @SerialName("event_type") private val eventType: String,
        private val channel: String? = null,
        private val logUid: String? = null,
        private val partnerName: String? = null,
        private val sdkVersion: String? = null,
        private val clientId: String? = null,
        @EncodeDefault @SerialName("event_category") private val eventCategory: String? = "ELK",
    ) : AnalyticModels {
        /**
         * This is a body property rather than a constructor parameter, so every instance starts
         * with this fixed name.
         */
        override var eventName: String = "SID_ELK_Popup Error"
    }
}
