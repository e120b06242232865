package com.dradadex.sdk

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/**
 * Shared helpers of the SDK: logging, parsing of config values, the app state and the HTTP calls
 * to the configured server.
 */
object SdkUtils {
    /** Tracking latency (minutes) set by the server's answer; null until one arrives. */
    @JvmField
    var trackingLatency: Int? = null

    /** Fingerprint latency set by the server's answer; null until one arrives. */
    @JvmField
    var fpLatency: Int? = null

    /** Duration of the last tracking request in milliseconds. */
    @JvmField
    var lastRequestMillis: Int = 0

    /** Visibility of the app, kept up to date by ActivityTracker. */
    @JvmField
    var currentAppState: AppState? = null

    @JvmStatic
    fun logError(message: String, e: Throwable?) {
        Log.e("Dradadex", message, e)
    }

    @JvmStatic
    fun logWarning(message: String) {
        Log.w("Dradadex", message)
    }

    @JvmStatic
    fun generateSessionId(): String = UUID.randomUUID().toString()

    /** Parses an int config value; a value that is not an int reads as 0. */
    @JvmStatic
    fun parseIntSafe(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun toLong(value: String?): Long = value?.trim()?.toLongOrNull() ?: 0L

    /** Rounds a sensor reading to 4 decimals. */
    @JvmStatic
    fun round(value: Double): Double = Math.round(value * 10000.0) / 10000.0

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /** Names of the emulator signs that the build properties show; empty on a real device. */
    @JvmStatic
    fun detectEmulatorTags(context: Context): JSONArray {
        val tags = JSONArray()
        if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")) tags.put("fingerprint")
        if (Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for")) tags.put("model")
        if (Build.MANUFACTURER.contains("Genymotion")) tags.put("manufacturer")
        if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) tags.put("brand")
        if (Build.PRODUCT == "sdk" || Build.PRODUCT == "google_sdk" || Build.PRODUCT.startsWith("sdk_")) tags.put("product")
        if (Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu") tags.put("hardware")
        return tags
    }

    /** The configured server address followed by [suffix]. */
    @JvmStatic
    fun buildUrl(suffix: String): URL =
        URL(ConfigStore.getConfig(ConfigurationKey.SERVER_BASE_URL).trimEnd('/') + suffix)

    /**
     * Posts [body] as JSON to [url] with the configured timeouts; returns the answer's body when
     * [readResponse] is set, else null.
     */
    @JvmStatic
    fun sendData(url: URL, body: String, readResponse: Boolean): String? {
        if (ConfigStore.getConfig(ConfigurationKey.LOG_SENT_DATA) == "enabled") {
            Log.d("Dradadex", "POST $url: $body")
        }
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = parseIntSafe(ConfigStore.getConfig(ConfigurationKey.SERVER_CONNECTION_TIMEOUT)) * 1000
            connection.readTimeout = parseIntSafe(ConfigStore.getConfig(ConfigurationKey.SERVER_READ_TIMEOUT)) * 1000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            OutputStreamWriter(connection.outputStream, Charsets.UTF_8).use { it.write(body) }
            val code = connection.responseCode
            if (code !in 200..299) {
                throw java.io.IOException("HTTP $code from $url")
            }
            return if (readResponse) connection.inputStream.bufferedReader().use { it.readText() } else null
        } finally {
            connection.disconnect()
        }
    }

    /** Applies the server's answer to a tracking or fingerprint request (its dynamic config). */
    @JvmStatic
    fun handleResponse(body: String?) {
        if (body.isNullOrBlank()) return
        val json = JSONObject(body)
        ConfigStore.applyDynamicConfig(json)
    }

    /**
     * Sends a gathered fingerprint and records it in the event store's history, which the next
     * tracking payload reports.
     */
    @JvmStatic
    fun sendFingerprint(log: JSONObject) {
        try {
            val response = sendData(
                buildUrl(ConfigStore.getConfig(ConfigurationKey.SERVER_FINGERPRINT_SUFFIX)),
                log.toString(), true
            )
            TrackingManager.INSTANCE.store?.recordFingerprint(System.currentTimeMillis())
            handleResponse(response)
        } catch (e: Exception) {
            ThrottleState.INSTANCE.fpFailCount++
            Log.e("Dradadex", "Cannot send Fingerprint: " + e.message, e)
        }
    }
}
