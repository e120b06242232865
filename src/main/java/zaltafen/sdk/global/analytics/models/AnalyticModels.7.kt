/*
 * Defines serializable analytics event payloads under one sealed interface; each event reports a
 * fixed name alongside mostly optional string fields.
 */
package zaltafen.sdk.global.analytics.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.EncodeDefault

@Serializable
sealed interface AnalyticModels {
  /**
   * Implementations set this constant themselves instead of taking it from callers.
   */
  val eventName: String

  @Serializable
  data class HotKeyEvent(
    @EncodeDefault @SerialName("auth_type") private val authType: String = "zaltaFen",
    @EncodeDefault @SerialName("type_front") private val typeFront: String = "app",
    @SerialName("event_type") private val eventType: String,
    private val channel: String? = null,
    private val logUid: String? = null,
    private val partnerName: String? = null,
    private val sdkVersion: String? = null,
    private val clientId: String? = null,
    @SerialName("widget_count") private val widgetCount: String? = null,
    private val value: String? = null,
    @SerialName("widget_number") private val widgetNumber: String? = null,
    @SerialName("widget_title") private val widgetTitle: String? = null,
    @EncodeDefault @SerialName("event_category") private val eventCategory: String? = "ELK",
    @SerialName("element_name") private val elementName: String? = null,
  ) : AnalyticModels {
    /**
     * This initialized body property is serialized only when defaults are encoded.
     */
    override val eventName: String = "SID_ELK_HotKeys widget"
  }

}
