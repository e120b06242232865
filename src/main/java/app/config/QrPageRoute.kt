/*
 * Accepts only the exact path "/qrpage" and produces a Qr payload; nothing is read from the Uri,
 * and only the analytics data is passed on.
 */
package app.config

import android.net.Uri
import app.deeplink.DeeplinkAnalyticsData
import app.deeplink.PushPayload
import app.deeplink.Qr
import java.util.regex.Pattern

internal object QrPageRoute : LinkRoute {

    override val pattern: Pattern = Pattern.compile("^/qrpage\\z")

    override fun create(uri: Uri, analyticsData: DeeplinkAnalyticsData?): PushPayload =
        Qr(analyticsData)

}
