/*
 * Claims only the bare link "/orders", with no id or query after it, and returns an Orders payload
 * with the analytics data.
 */
package app.config

import android.net.Uri
import app.deeplink.DeeplinkAnalyticsData
import app.deeplink.Orders
import app.deeplink.PushPayload
import java.util.regex.Pattern

internal object OrdersRoute : LinkRoute {

    override val pattern: Pattern = Pattern.compile("^/orders\\z")

    override fun create(uri: Uri, analyticsData: DeeplinkAnalyticsData?): PushPayload =
        Orders(analyticsData)

}
