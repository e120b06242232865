package app.network

import android.content.Context
import android.util.Base64
import app.api.BinDisplayApi
import app.api.CardBindingApi
import app.api3.BankAuthApi
import app.api3.ClientApi
import app.auth.AuthHolder
import app.auth.AuthInfo
import app.auth2.AuthConfigFactory
import app.di.AppModule
import app.environment.CartMode
import app.environment.Environment
import app.prefs.AppPreferences
import app.serialization5.ZonedDateTimeSerializer
import app.timeout2.BuildVariantProvider
import data.model.AdditionalParam
import data.model.IdDto
import data.model.OptionsDto
import data.model.Special
import data.model.TimestampedId
import data.model.VerifySmsCodeRequest
import dto.PostCardLookupRequestDto
import java.security.MessageDigest
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.modules.SerializersModule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.create

/**
 * The app's HTTP client as [NetworkModule] builds it, against two servers on this machine that the
 * environment setting names: the main REST host and the card BIN host.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {

    private val main = MockWebServer()
    private val bin = MockWebServer()
    private var token: String? = "access-1"

    private val authHolder = object : AuthHolder {
        override val clientId = 7L
        override val isLoggedIn = true
        override suspend fun getAccessToken(forceRefresh: Boolean, timeToRefreshBeforeExpireSec: Duration) = token
        override suspend fun tryLogin() {}
        override fun setAuthInfo2(newAuthInfo: AuthInfo) {}
    }

    private fun retrofit(): Retrofit {
        val context = RuntimeEnvironment.getApplication()
        val mainUrl = main.url("/").toString()
        val environment = AuthConfigFactory().createEnvironment(
            mainUrl, mainUrl, mainUrl, mainUrl, false, CartMode.BRC, mainUrl, mainUrl, mainUrl, bin.url("/").toString()
        )
        val prefs = context.getSharedPreferences("network_test", Context.MODE_PRIVATE)
        prefs.edit().putString("ENVIRONMENT", Json.encodeToString(Environment.serializer(), environment)).commit()
        val variant = BuildVariantProvider(context)
        val json = AppModule.json()
        val environmentHolder = AppModule.appEnvironmentSetup(AppPreferences(prefs), variant, json)
        val client = NetworkModule.okHttpClient(
            NetworkModule.substituteHostInterceptor(environmentHolder), authHolder, variant, environmentHolder
        )
        return NetworkModule.retrofit(client, json, environmentHolder)
    }

    @After
    fun stop() {
        main.shutdown()
        bin.shutdown()
    }

    @Test
    fun requestsGoToTheEnvironmentHostOfTheirServiceWithTheSessionToken() = runBlocking {
        val retrofit = retrofit()
        main.enqueue(MockResponse().setBody("""{"url":"https://bind.example/7","extra":1}"""))
        bin.enqueue(MockResponse().setBody("""{"name":"Bank","backgroundColor":"#fff","logoUrl":"l"}"""))

        val binding = retrofit.create<CardBindingApi>().getCardBinding(7L)
        val display = retrofit.create<BinDisplayApi>().getBinDisplay(PostCardLookupRequestDto(220220))

        assertEquals("https://bind.example/7", binding.url)
        assertEquals("Bank", display.name)
        val toMain = main.takeRequest()
        assertEquals("/v5/clients/7/card_binding", toMain.path)
        assertEquals("Bearer access-1", toMain.getHeader("Authorization"))
        val toBin = bin.takeRequest()
        assertEquals("/mrbin/display", toBin.path)
        assertEquals("""{"bin":220220}""", toBin.body.readUtf8())
        assertEquals("Bearer access-1", toBin.getHeader("Authorization"))
        assertEquals(1, main.requestCount)
    }

    @Test
    fun withoutSessionNoTokenAndRequestsWithTheAuthParameterAreSigned() = runBlocking {
        token = null
        val retrofit = retrofit()
        main.enqueue(MockResponse().setBody(
            """{"clientId":7,"accessToken":{"token":"a","lifetime":60},"refreshToken":{"token":"r","lifetime":600}}"""
        ))

        val verified = retrofit.create<BankAuthApi>().verifySmsCode(
            "79001234567", VerifySmsCodeRequest("auth-1", "1234", listOf(AdditionalParam("device", "d1")))
        )

        assertEquals(7L, verified.clientId)
        val sent = main.takeRequest()
        assertEquals("/v5/verify_sms_code", sent.path)
        assertEquals(
            """{"authId":"auth-1","smsCode":"1234","addParams":[{"key":"device","value":"d1"}]}""",
            sent.body.readUtf8()
        )
        assertNull(sent.getHeader("Authorization"))
        assertNull(sent.getHeader("HEADER_AUTH_PARAM_KEY"))
        val timestamp = sent.getHeader("Timestamp")!!
        val digest = MessageDigest.getInstance("SHA-512")
            .digest(("79001234567" + timestamp + "REPLACE_WITH_SIGNING_SALT").toByteArray())
        assertEquals(Base64.encodeToString(digest, Base64.NO_WRAP), sent.getHeader("X-Authkey"))
    }

    @Test
    fun aPurchaseOptionRequestGoesOutWithTheKeysOfItsSerializer() = runBlocking {
        val retrofit = retrofit()
        main.enqueue(MockResponse().setBody("""{"payment":[]}"""))
        val date = ZonedDateTime.of(2025, 3, 1, 0, 0, 0, 0, ZoneOffset.UTC)

        retrofit.create<ClientApi>().setPaymentOption(
            7L, "order-1", OptionsDto("card-1", TimestampedId("option-1", date), listOf(IdDto("payment-1")), Special("special-1"))
        )

        val sent = main.takeRequest()
        assertEquals("/v5/clients/7/orders/order-1/payment_option", sent.path)
        val body = sent.body.readUtf8()
        val json = Json.parseToJsonElement(body).jsonObject
        assertEquals(listOf("cardId", "option", "payment", "special"), json.keys.toList())
        assertEquals("""{"id":"option-1","newPaymentDate":"2025-03-01T00:00Z"}""", json.getValue("option").toString())
        assertEquals("""[{"id":"payment-1"}]""", json.getValue("payment").toString())
        assertEquals("""{"id":"special-1"}""", json.getValue("special").toString())
        val read = Json { serializersModule = SerializersModule { contextual(ZonedDateTime::class, ZonedDateTimeSerializer) } }
            .decodeFromString(OptionsDto.serializer(), body)
        assertEquals("card-1", read.cardId)
        assertEquals("option-1", read.details.id)
        assertEquals(date, read.details.timestamp)
        assertEquals(listOf("payment-1"), read.options!!.map { it.id })
        assertEquals("special-1", read.special!!.id)
    }
}
