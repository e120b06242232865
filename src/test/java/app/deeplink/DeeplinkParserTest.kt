package app.deeplink

import android.content.Intent
import android.net.Uri
import app.di.AppModule
import java.net.URISyntaxException
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The parser as DeeplinkModule builds it for the app's Hilt graph (the app's Json and LinkRoute.routes in their
 * order), the one MainViewModel gets.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkParserTest {

    private val parser = DeeplinkModule.deeplinkParser(AppModule.json(), DeeplinkModule.linkRoutes())

    private fun parse(link: String) = parser.parseRawDeeplink(link, ExternalSource)

    @Test
    fun prefixIsStrippedAndTheMatchingRouteBuildsThePayload() {
        // Custom scheme: "net.example.app:/" is cut off for matching; the route reads the full link.
        val order = parse("net.example.app://orders/42?clientId=7") as OrderDetails
        assertEquals("42", order.orderId)
        assertEquals(7L, order.clientId)
        val fullPay = parse("net.example.app://orders/42/fullpay?clientId=7") as OrderFullPayment
        assertEquals("42", fullPay.orderId)

        // https host: path and query are matched; the banner form goes to its own route, not OrderDetails.
        val banner = parse("https://links.shop.example/orders/42?clientId=7&banner=summer") as OrderDetailsBanner
        assertEquals("42", banner.orderId)
        assertEquals("summer", banner.templateCode)

        val checkout = parse("https://links.shop.example/paymentOrder?guid=abc-1&sum=5") as PaymentCheckout
        assertEquals("abc-1", checkout.guid)
        assertEquals("https://links.shop.example/paymentOrder?guid=abc-1&sum=5", checkout.originalUrl)

        // The three /partners forms each reach their own route; the partner id keeps everything after "partnerurl=".
        val partner = parse("https://links.shop.example/partners?partnerurl=https://p.example/x?a=1&b=2") as Partner
        assertEquals("https://p.example/x?a=1&b=2", partner.partnerUrl)
        assertTrue(parse("https://links.shop.example/partners") is Partners)
        assertEquals("b1", (parse("https://links.shop.example/partners?banner=b1") as PartnersBanner).templateCode)

        // Other links are matched as they are.
        assertEquals("https://t.me/examplestore", (parse("https://t.me/examplestore") as Telegram).telegramLink)
        assertEquals(3, (parse("/catalog?menu_id=3") as CatalogTab).menuId)
    }

    @Test
    fun intentSourceDecidesAnalyticsAndAnEmptyIntentGivesNull() {
        val link = "net.example.app://orders/42?clientId=7"

        // A push extra wins over the intent's data and carries analytics data with the raw link.
        val push = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/orders"))
            .putExtra("deep_link", """{"deeplink":"$link","other":1}""")
        val fromPush = parser.parse(push) as OrderDetails
        assertEquals(DeeplinkAnalyticsData(link), fromPush.analyticsData)

        // A link in the intent's data is parsed without analytics data.
        val fromData = parser.parse(Intent(Intent.ACTION_VIEW, Uri.parse(link))) as OrderDetails
        assertEquals("42", fromData.orderId)
        assertNull(fromData.analyticsData)
        assertTrue(parser.parse(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/orders"))) is Orders)

        assertNull(parser.parse(Intent()))

        // A push extra that is not the notification JSON fails in decoding, before the payload wrapping.
        try {
            parser.parse(Intent().putExtra("deep_link", "{}"))
            fail("a push extra without deeplink was decoded")
        } catch (e: SerializationException) {
        }
    }

    @Test
    fun unmatchedAndMalformedLinksThrowThePayloadException() {
        fun causeOf(link: String): Throwable {
            try {
                parse(link)
            } catch (e: PushPayloadException) {
                assertEquals("Cannot parse deeplink=$link", e.message)
                return e.cause!!
            }
            throw AssertionError("parsed $link")
        }

        // No route matches: the "Parser not found" exception is wrapped in the outer one.
        for (link in listOf(
            "https://links.shop.example/unknown",
            "https://t.me/examplestore/",
            "https://links.shop.example/orders/42?clientId=7&x=1",
        )) {
            val cause = causeOf(link)
            assertTrue(cause is PushPayloadException)
            assertEquals("Cannot parse deeplink=$link. Parser not found", cause.message)
        }

        // A malformed https link fails in URI parsing.
        assertTrue(causeOf("https://links.shop.example/orders/4 2?clientId=7") is URISyntaxException)
        // A route that matches but cannot build its payload: the checkout link without guid.
        assertTrue(causeOf("https://links.shop.example/paymentOrder?sum=5") is IllegalArgumentException)
    }
}
