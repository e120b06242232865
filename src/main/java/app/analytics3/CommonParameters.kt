/*
 * Device, user and session fields passed with each tracked event; platform, app, version and OS
 * default to fixed strings, maker and model to Build values.
 */
package app.analytics3

import android.os.Build

data class CommonParameters(
    val eventUuid: String,
    val timestamp: String,

    val primaryUserId: String?,

    val deviceId: String?,
    val platform: String = "mob",
    val appId: String = "Shopping",
    val deviceAppVersion: String = "2.3.1",
    val deviceAppBuild: String,
    val deviceManufacturer: String? = Build.MANUFACTURER,
    val deviceName: String? = Build.MODEL,
    val deviceOs: String = "AND",
    val deviceOsVersion: String?,
    val sessionUuid: String,
)
