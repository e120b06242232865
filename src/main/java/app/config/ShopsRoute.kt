/*
 * Turns exactly "/shops", with nothing after it, into a Shops payload that carries just the
 * analytics data.
 */
package app.config

import android.net.Uri
import app.deeplink.DeeplinkAnalyticsData
import app.deeplink.PushPayload
import app.deeplink.Shops
import java.util.regex.Pattern

internal object ShopsRoute : LinkRoute {

    override val pattern: Pattern = Pattern.compile("^/shops\\z")

    override fun create(uri: Uri, analyticsData: DeeplinkAnalyticsData?): PushPayload =
        Shops(analyticsData)

}
