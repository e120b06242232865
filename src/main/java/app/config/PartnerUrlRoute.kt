/*
 * Builds a Partner payload from links of the form "/partners?partnerurl=...", taking the partner
 * id from the raw link text rather than from parsed parameters.
 */
package app.config

import android.net.Uri
import app.deeplink.DeeplinkAnalyticsData
import app.deeplink.Partner
import app.deeplink.PushPayload
import java.util.regex.Pattern

internal class PartnerUrlRoute : LinkRoute {
    override val pattern: Pattern = Pattern.compile("^/partners\\?partnerurl=.+")

    override fun create(uri: Uri, analyticsData: DeeplinkAnalyticsData?): PushPayload {
        val str = uri.toString()
        // the partner id is everything after "partnerurl="
        val partnerId = str.indexOf("partnerurl=").let {
            // The text is not percent-decoded and keeps any later parameters:
            // "/partners?partnerurl=abc&x=1" gives "abc&x=1".
            if (it != -1) str.substring(it + "partnerurl=".length) else null
        } ?: error("partnerId undefined for link $uri")

        return Partner(partnerId, analyticsData)
    }
}
