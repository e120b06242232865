package app.client

import app.client.info.ClientInfo
import app.client.info.ClientInfoError
import app.client.info.ClientInfoState
import app.client.info.ClientInfoSuccess
import auth.AuthState
import auth.AuthStateProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import profile.ProfileDataSource
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.create
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The profile repository against a server on this machine: the client's data becomes the profile,
 * a failed call becomes an error state, and a signed-out session clears the profile.
 */
class ProfileSyncerTest {

    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val source = ProfileDataSource()
    private val authState = MutableStateFlow(AuthState(true, true, null, 0))

    private val authStateProvider = object : AuthStateProvider {
        override val authState = this@ProfileSyncerTest.authState
        override fun getClientId() = 42L
    }

    private val api = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build().create<ClientApi>()

    @After
    fun stop() {
        scope.cancel()
        server.shutdown()
    }

    private fun next(after: ClientInfoState?): ClientInfoState = runBlocking {
        withTimeout(10_000) { source.updates.first { it !== after } }
    }

    @Test
    fun serverAnswersAndErrorsBecomeProfileStates() {
        server.enqueue(MockResponse().setBody(
            """{"clientInfo":{"firstName":"Anna","phone":"79001234567","isRegisteredInLoyalty":true,
               "clientProperties":[{"name":"is_need_review","value":"true"}]},"isValvotraSwitchOff":true}"""
        ))
        val syncer = ProfileSyncer(api, source, authStateProvider, scope)

        val loaded = next(null)
        assertEquals(
            ClientInfoSuccess(ClientInfo("Anna", "", "", "", "79001234567", "", true, true, needReview = true)),
            loaded
        )
        assertEquals("/v5/clients/42", server.takeRequest().path)

        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"code":"internal","text":"down"}"""))
        runBlocking { syncer.refreshProfile() }
        val failed = next(loaded) as ClientInfoError
        assertEquals(500, (failed.error as HttpException).code())

        authState.value = AuthState(false, false, null, 0)
        assertEquals(ClientInfoSuccess(null), next(failed))
        assertEquals(2, server.requestCount)
    }
}
