/*
 * Turns an Intent or raw link into a PushPayload: parse picks the link and tags its source, and
 * parseRawDeeplink strips known prefixes, then lets the first LinkRoute whose matches accepts the
 * stripped text build the payload from the unstripped link. Analytics data is attached only for
 * push-extra links.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import app.config.LinkRoute
import java.net.URI
import kotlinx.serialization.json.Json

class DeeplinkParser(
    private val json: Json,
    private val parsers: Set<@JvmSuppressWildcards LinkRoute>
) {

    @Throws(PushPayloadException::class)
    fun parse(intent: Intent): PushPayload? {
        val rawExtra = intent.extras?.getString(PUSH_DEEPLINK_KEY)
        // The JSON extra wins over intent data; https, the app scheme and any other scheme are
        // then checked in that order.
        val (rawDeeplink, source) = if (rawExtra != null) {
            json.decodeFromString(DeeplinkNotification.serializer(), rawExtra).deeplink to InternalSource
        } else if (intent.data?.scheme == DEEPLINK_TYPE_HTTPS) {
            intent.data.toString() to HttpsSource
        } else if (intent.data?.scheme == DEEPLINK_SCHEME_URL) {
            intent.data.toString() to CustomSchemeSource
        } else if (intent.data != null) {
            intent.data.toString() to ExternalSource
        } else {
            return null
        }
        return parseRawDeeplink(rawDeeplink, source)
    }

    @Throws(PushPayloadException::class)
    fun parseRawDeeplink(rawDeeplink: String, source: PushPayloadMarker): PushPayload {
        try {
            val deeplink = when {
                // Example: the app scheme followed by "://catalog/5" becomes "/catalog/5"; if the
                // ":/" delimiter is missing, substringAfter returns the whole string.
                rawDeeplink.startsWith(DEEPLINK_SCHEME_URL) -> rawDeeplink.substringAfter("$DEEPLINK_SCHEME_URL:/")
                // Example: a link on this host with path /order/12 and query x=1 becomes
                // "/order/12?x=1"; a malformed link makes URI throw, which is wrapped below.
                rawDeeplink.startsWith("https://links.shop.example") -> {
                    val uri = URI(rawDeeplink)
                    val path = uri.path
                    val query = uri.query
                    if (query != null) "$path?$query" else path!!
                }
                else -> rawDeeplink
            }
            // Set iteration order decides which route wins when several match.
            val parser = parsers.firstOrNull { it.matches(deeplink) }
            if (parser != null) {
                val analyticsData = if (source is InternalSource) {
                    DeeplinkAnalyticsData(rawDeeplink)
                } else {
                    null
                }
                val pushPayload = parser.create(Uri.parse(rawDeeplink), analyticsData)
                if (pushPayload != null) {
                    return pushPayload
                }
            }
            throw PushPayloadException("Cannot parse deeplink=$rawDeeplink. Parser not found", null)
        } catch (e: Exception) {
            throw PushPayloadException("Cannot parse deeplink=$rawDeeplink", e)
        }
    }

    companion object {
        private const val PUSH_DEEPLINK_KEY = "deep_link"
        private const val DEEPLINK_SCHEME_URL = "net.example.app"
        private const val DEEPLINK_TYPE_HTTPS = "https"
    }
}
