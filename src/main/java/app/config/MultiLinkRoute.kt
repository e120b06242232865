/*
 * Handles the link shapes numbered 0 to 15 in one class, chosen by the kind given at construction.
 * The same kind picks both the regex that claims a link and the branch of create that builds the
 * payload, so a kind's pattern and its parsing must change together. Patterns only check the shape
 * of the link. create then reads values from the Android Uri, taking ids from query parameters or
 * from path segments counted from the end. A required value that is missing or does not parse
 * throws from error() or requireNotNull() instead of yielding a payload.
 */
package app.config

import android.net.Uri
import app.deeplink.CatalogTab
import app.deeplink.Chat
import app.deeplink.DeeplinkAnalyticsData
import app.deeplink.OrderDetails
import app.deeplink.OrderDetailsBanner
import app.deeplink.OrderFullPayment
import app.deeplink.OrderListOptionByCode
import app.deeplink.OrderOption
import app.deeplink.OrderOptionByCode
import app.deeplink.OrderSinglePayment
import app.deeplink.OrderSpecial
import app.deeplink.OrdersBanner
import app.deeplink.PartnersBanner
import app.deeplink.PaymentCheckout
import app.deeplink.ProductCard
import app.deeplink.Profile
import app.deeplink.PushPayload
import app.deeplink.Store
import java.util.regex.Pattern

// ^/orders/\d+/fullpay\?clientId=\d+\z
// ^/orders\?orderList=\d+\&optionCode=\S+
// ^/orders/\d+\?optionCode=.+\z
// ^/orders/\d+\?clientId=\d+\z
// ^/orders/\d+\?optionId=\d+\&clientId=\d+\z
// ^/orders/\d+/singlepay\?clientId=\d+\z
// ^/orders/\d+\?clientId=\d+\&optionId=\d+\&specialId=\d+\&specialurlcode=.+
// ^/orders\?banner=*
// ^/partners\?banner=
// ^/paymentOrder\?
// ^/productcard/[A-Za-z0-9]+\z
// ^/profile\?clientId=\d+\z
// ^/store/[A-Za-z0-9-]+\z
internal class MultiLinkRoute(val kind: Int) : LinkRoute {

    /**
     * Any kind outside 1 to 15, including kind 0, gets the catalog pattern, which accepts
     * "/catalog", "/catalog/", or either followed by a query.
     */
    override val pattern: Pattern =
        Pattern.compile(
            when (kind) {
                1 -> "^/supportpage\\?clientId=\\d+\\z"
                // The "=*" allows any number of "=" after "banner", and there is no end anchor, so
                // anything may follow; the banner value itself is checked in create.
                2 -> "^/orders/\\d+\\?clientId=\\d+\\&banner=*"
                // ^/orders/\d+\?clientId=\d+\z
                3 -> "^/orders/\\d+\\?clientId=\\d+\\z"
                // ^/orders/\d+/fullpay\?clientId=\d+\z
                4 -> "^/orders/\\d+/fullpay\\?clientId=\\d+\\z"
                // ^/orders\?orderList=\d+\&optionCode=\S+
                5 ->
                    "(^/orders\\?orderList=\\d+$)" +
                            "|(^/orders\\?orderList=\\d+\\&optionCode=\\S+)"
                // ^/orders/\d+\?optionCode=.+\z
                6 -> "^/orders/\\d+\\?optionCode=.+\\z"
                7 -> "^/orders/\\d+\\?optionId=\\d+\\&clientId=\\d+\\z"
                8 -> "^/orders/\\d+/singlepay\\?clientId=\\d+\\z"
                // There is no end anchor, so any text after specialurlcode is accepted as well.
                9 ->
                    "^/orders/\\d+\\?clientId=\\d+" +
                            "\\&optionId=\\d+\\&specialId=\\d+" +
                            "\\&specialurlcode=.+"
                // ^/orders\?banner=*
                10 -> "^/orders\\?banner=*"
                // ^/partners\?banner=
                11 -> "^/partners\\?banner=*"
                //  ^/paymentOrder\?
                12 -> "^/paymentOrder\\?"
                // ^/productcard/[A-Za-z0-9]+\z
                13 -> "^/productcard/[A-Za-z0-9]+\\z"
                // ^/profile\?clientId=\d+\z
                14 -> "^/profile\\?clientId=\\d+\\z"
                // ^/store/[A-Za-z0-9-]+\z
                15 -> "^/store/[A-Za-z0-9-]+\\z"
                else -> "^/catalog(/?|\\?.*|/\\?.*)$"
            }
        )

    override fun create(uri: Uri, analyticsData: DeeplinkAnalyticsData?): PushPayload {
        return when (kind) {
            0 -> {
                // A missing or non-numeric menu_id yields a null menuId rather than an error,
                // unlike the other kinds.
                val menuId = uri.getQueryParameter("menu_id")?.toIntOrNull()

                CatalogTab(menuId, analyticsData)
            }
            1 -> {
                // The pattern already requires digits, but a value too large for Long, such as
                // twenty nines, makes toLongOrNull return null, so error() throws
                // IllegalStateException.
                val clientId = uri.getQueryParameter("clientId")?.toLongOrNull()
                    ?: error("clientId undefined for link $uri")

                Chat(clientId, analyticsData)
            }
            2 -> {
                // Path segments exclude the query, so "/orders/42?clientId=7&banner=x" gives the
                // segments orders and 42, and the last one is the order id "42".
                val orderId = uri.pathSegments[uri.pathSegments.size - 1]

                val clientId = uri.getQueryParameter("clientId")?.toLongOrNull()
                    ?: error("clientId undefined for link $uri")
                val banner = uri.getQueryParameter("banner") ?: error(
                    "banner undefined for link $uri"
                )

                OrderDetailsBanner(clientId, analyticsData, orderId, banner)
            }
            3 -> {
                val orderId = uri.pathSegments[uri.pathSegments.size - 1]
                val clientId = uri.getQueryParameter("clientId")?.toLongOrNull()
                    ?: error("clientId undefined for link $uri")

                OrderDetails(orderId, clientId, analyticsData)
            }
            4 -> {
                // Here the last segment is "fullpay", so the id sits one before it:
                // "/orders/42/fullpay?clientId=7" has the segments orders, 42 and fullpay, and
                // index size - 2 = 1 gives "42".
                val orderId = uri.pathSegments[uri.pathSegments.size - 2]
                val clientId = uri.getQueryParameter("clientId")?.toLongOrNull()
                    ?: error("clientId undefined for link $uri")

                OrderFullPayment(orderId, clientId, analyticsData)
            }
            5 -> {
                val orderList = uri.getQueryParameter("orderList")?.toIntOrNull()
                    ?: error("orderList undefined for link $uri")
                // optionCode stays nullable because the pattern also accepts a link that has
                // orderList alone.
                val optionCode = uri.getQueryParameter("optionCode")

                OrderListOptionByCode(orderList, optionCode, analyticsData)
            }
            6 -> {
                val orderId = uri.pathSegments[uri.pathSegments.size - 1]
                val optionCode = uri.getQueryParameter("optionCode")
                    ?: error("optionCode undefined for link $uri")

                OrderOptionByCode(orderId, optionCode, analyticsData)
            }
            7 -> {
                val orderId = uri.pathSegments[uri.pathSegments.size - 1]
                val clientId = uri.getQueryParameter("clientId")?.toLongOrNull()
                // Both values are checked only while building the arguments, and clientId comes
                // first, so a link lacking both reports clientId.
                val optionId = uri.getQueryParameter("optionId")

                OrderOption(
                    clientId ?: error("clientId undefined for link $uri"),
                    analyticsData,
                    orderId,
                    optionId ?: error("optionId undefined for link $uri")
                )
            }
            8 -> {
                // As with fullpay, the id comes just before the trailing "singlepay" segment.
                val orderId = uri.pathSegments[uri.pathSegments.size - 2]
                val clientId = uri.getQueryParameter("clientId")?.toLongOrNull()
                    ?: error("clientId undefined for link $uri")

                OrderSinglePayment(orderId, clientId, analyticsData)
            }
            9 -> {
                val orderId = uri.pathSegments[uri.pathSegments.size - 1]
                val clientId = uri.getQueryParameter("clientId")?.toLongOrNull()
                val optionId = uri.getQueryParameter("optionId")
                val specialId = uri.getQueryParameter("specialId")
                val specialUrlCode = uri.getQueryParameter("specialurlcode")

                // These checks run in order, so the first missing value is the one named in the
                // error.
                clientId ?: error("clientId undefined for link $uri")
                optionId ?: error("optionId undefined for link $uri")
                specialId ?: error("specialId undefined for link $uri")
                specialUrlCode ?: error("specialUrlCode undefined for link $uri")

                OrderSpecial(
                    orderId,
                    optionId,
                    clientId,
                    specialId,
                    specialUrlCode,
                    analyticsData
                )
            }
            10 -> {
                // Kinds 10 and 11 differ only in the payload type; both read the banner query
                // value.
                val banner = uri.getQueryParameter("banner")
                    ?: error("banner undefined for link $uri")

                OrdersBanner(banner, analyticsData)
            }
            11 -> {
                val banner = uri.getQueryParameter("banner")
                    ?: error("banner undefined for link $uri")

                PartnersBanner(banner, analyticsData)
            }
            12 -> {
                // requireNotNull throws IllegalArgumentException rather than error()'s
                // IllegalStateException; the pattern checks only the "/paymentOrder?" prefix, so a
                // matched link need not contain guid.
                val guid = requireNotNull(uri.getQueryParameter("guid"))
                // The whole link string is passed on alongside guid.
                val str = uri.toString()

                PaymentCheckout(guid, str, analyticsData)
            }
            13 -> {
                // For a link the pattern accepts, such as "/productcard/AB12", the last segment is
                // the code "AB12".
                val fmLink = requireNotNull(uri.lastPathSegment)

                ProductCard(fmLink, analyticsData)
            }
            14 -> {
                val clientId = uri.getQueryParameter("clientId")?.toLongOrNull()
                    ?: error("clientId undefined for link $uri")

                Profile(clientId, analyticsData)
            }
            else -> {
                // Reached for kind 15 and for any kind not listed above; the store code is the
                // last path segment, which may contain hyphens.
                val code = requireNotNull(uri.lastPathSegment)

                Store(code, analyticsData)
            }
        }
    }
}
