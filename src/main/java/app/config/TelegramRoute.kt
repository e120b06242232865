/*
 * Matches one complete external link rather than an app path, and forwards the full Uri string
 * together with the analytics data in a Telegram payload.
 */
package app.config

import android.net.Uri
import app.deeplink.DeeplinkAnalyticsData
import app.deeplink.PushPayload
import app.deeplink.Telegram
import java.util.regex.Pattern

internal object TelegramRoute : LinkRoute {

    override val pattern: Pattern = Pattern.compile("^https://t.me/examplestore\\z")

    override fun create(uri: Uri, analyticsData: DeeplinkAnalyticsData?): PushPayload =
        Telegram(uri.toString(), analyticsData)

}
