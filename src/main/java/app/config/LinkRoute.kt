/*
 * Defines the shape of every deep-link route: a regex tested against a link string, and a factory
 * that builds a push payload from the parsed Uri plus optional analytics data. The companion holds
 * the registered routes.
 */
package app.config

import android.net.Uri
import app.deeplink.DeeplinkAnalyticsData
import app.deeplink.PushPayload
import java.util.regex.Pattern

interface LinkRoute {

    val pattern: Pattern

    /**
     * Uses find(), not a whole-string match, so a pattern with no end anchor also accepts any
     * trailing text after what it describes.
     */
    fun matches(link: String) = pattern.matcher(link).find()

    fun create(uri: Uri, analyticsData: DeeplinkAnalyticsData?): PushPayload

    companion object {

        val routes = listOf(
            TelegramRoute,
            MultiLinkRoute(0),
            MultiLinkRoute(1),
            MultiLinkRoute(2),
            MultiLinkRoute(3),
            MultiLinkRoute(4),
            MultiLinkRoute(5),
            MultiLinkRoute(6),
            MultiLinkRoute(7),
            MultiLinkRoute(8),
            MultiLinkRoute(9),
            MultiLinkRoute(10),
            MultiLinkRoute(11),
            AuthorizationRoute,
            ShopsRoute,
            PartnersRoute,
            MultiLinkRoute(12),
            LinkingCardRoute,
            QrPageRoute,
            MultiLinkRoute(13),
            MultiLinkRoute(14),
            MultiLinkRoute(15),
            OrdersRoute,
            FaqRoute,
            PartnerUrlRoute(),
        )
    }
}
