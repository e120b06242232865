/*
 * Recognises only the exact link "/linkingcard" and turns it into a LinkingCard payload, passing
 * along the analytics data and ignoring the Uri.
 */
package app.config

import android.net.Uri
import app.deeplink.DeeplinkAnalyticsData
import app.deeplink.LinkingCard
import app.deeplink.PushPayload
import java.util.regex.Pattern

internal object LinkingCardRoute : LinkRoute {

    override val pattern: Pattern = Pattern.compile("^/linkingcard\\z")

    override fun create(uri: Uri, analyticsData: DeeplinkAnalyticsData?): PushPayload =
        LinkingCard(analyticsData)

}
