/*
 * Turns the exact link "/faq", with nothing after it, into a Faq payload; only the analytics data
 * is used.
 */
package app.config

import android.net.Uri
import app.deeplink.DeeplinkAnalyticsData
import app.deeplink.Faq
import app.deeplink.PushPayload
import java.util.regex.Pattern

internal object FaqRoute : LinkRoute {

    override val pattern: Pattern = Pattern.compile("^/faq\\z")

    override fun create(uri: Uri, analyticsData: DeeplinkAnalyticsData?): PushPayload =
        Faq(analyticsData)

}
