/*
 * Turns the exact link "/authorization", anchored at both ends so nothing may follow, into an
 * Authorization payload carrying only the analytics data.
 */
package app.config

import android.net.Uri
import app.deeplink.Authorization
import app.deeplink.DeeplinkAnalyticsData
import app.deeplink.PushPayload
import java.util.regex.Pattern

internal object AuthorizationRoute : LinkRoute {

    override val pattern: Pattern = Pattern.compile("^/authorization\\z")

    override fun create(uri: Uri, analyticsData: DeeplinkAnalyticsData?): PushPayload =
        Authorization(analyticsData)

}
