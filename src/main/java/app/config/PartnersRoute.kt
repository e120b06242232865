/*
 * Matches exactly "/partners"; links with a query, such as a banner or partnerurl, fail the \z
 * anchor here and are claimed by other patterns.
 */
package app.config

import android.net.Uri
import app.deeplink.DeeplinkAnalyticsData
import app.deeplink.Partners
import app.deeplink.PushPayload
import java.util.regex.Pattern

internal object PartnersRoute : LinkRoute {

    override val pattern: Pattern = Pattern.compile("^/partners\\z")

    override fun create(uri: Uri, analyticsData: DeeplinkAnalyticsData?): PushPayload =
        Partners(analyticsData)

}
