/*
 * Describes one analytics event as a kotlinx.serialization class whose properties map to
 * snake_case keys through @SerialName. Callers inside the module can use the internal secondary
 * constructor, which takes only the per-event values. It fills the platform, app id, app version,
 * web-view flag and OS name with fixed literals, and takes the manufacturer and model from
 * android.os.Build. Other callers, and the decoder, go through the primary constructor and must
 * supply every non-null field themselves.
 */
package app.events.model

import android.os.Build
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@SerialName("com.valvotra.bnpl.eventpublisher.data.datasource.remote.model.EventDto")
data class EventDto(
    @SerialName("event_uuid") val uuid: String,
    val timestamp: String,
    @SerialName("primary_user_id") val primaryUserId: String? = null,
    @SerialName("device_id") val deviceId: String? = null,
    @SerialName("device_screen_name") val deviceScreenName: String,
    @SerialName("event_category") val eventCategory: String,
    @SerialName("event_label") val eventLabel: String,
    @SerialName("event_name") val eventName: String,
    val dimensions: Map<String, String>,
    val platform: String,
    @SerialName("app_id") val appId: String,
    @SerialName("device_app_version") val deviceAppVersion: String,
    @SerialName("device_app_build") val deviceAppBuild: String,
    @SerialName("device_is_webview") val deviseIsWebView: Boolean,
    @SerialName("device_mfg") val deviceManufacturer: String? = null,
    @SerialName("device_name") val deviceName: String? = null,
    @SerialName("device_os") val deviceOs: String? = null,
    @SerialName("device_os_version") val deviceOsVersion: String? = null,
    @SerialName("session_uuid") val sessionUuid: String? = null
) {

    /**
     * Fills in the app's fixed platform values and this device's manufacturer and model.
     */
    internal constructor(
        uuid: String,
        timestamp: String,
        primaryUserId: String?,
        deviceId: String?,
        deviceScreenName: String,
        eventCategory: String,
        eventLabel: String,
        eventName: String,
        dimensions: LinkedHashMap<String, String>,
        deviceAppBuild: String,
        deviceOsVersion: String?,
        sessionUuid: String?
    ) : this(
        uuid = uuid,
        timestamp = timestamp,
        primaryUserId = primaryUserId,
        deviceId = deviceId,
        deviceScreenName = deviceScreenName,
        eventCategory = eventCategory,
        eventLabel = eventLabel,
        eventName = eventName,
        dimensions = dimensions,
        platform = "mob",
        appId = "Shopping",
        deviceAppVersion = "2.3.1",
        deviceAppBuild = deviceAppBuild,
        deviseIsWebView = false,
        deviceManufacturer = Build.MANUFACTURER,
        deviceName = Build.MODEL,
        deviceOs = "AND",
        deviceOsVersion = deviceOsVersion,
        sessionUuid = sessionUuid
    )

}
