package app.auth

import app.result2.AuthTokenCompanion
import onboarding.OnboardingStore
import analytics.AnalyticsParamsHolder
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di.AppModule
import app.option.mapper.TokenDtoMapper
import app.startup.StartupModule
import app.timeout2.BuildVariantProvider
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import mainscreen.MainScreenModule

/**
 * The session kept by the last run, restored at the start by the auth holder as StartupModule builds it (the
 * app's environment points at the stand-in server): an expired access token is renewed with the refresh token,
 * a session whose tokens both expired is ended and its data cleared.
 */
@RunWith(RobolectricTestRunner::class)
class SessionRestoreTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = context.getSharedPreferences("common_prefs", Context.MODE_PRIVATE)

    private fun keepSession(refreshToken: String, refreshValid: Boolean) {
        val now = Clock.System.now()
        val info = AuthInfo(
            clientId = 42L,
            isRegisteredUser = true,
            phoneNumber = "79990001122",
            accessToken = AuthToken("old-access", now - 1.hours),
            refreshToken = AuthToken(refreshToken, if (refreshValid) now + 1.hours else now - 1.hours),
        )
        prefs.edit().putString("AUTH_INFO", Json.encodeToString(AuthInfo.serializer(), info)).commit()
    }

    private fun authHolder(): AuthHolder {
        val appPrefs = AppModule.appPreferences(MainScreenModule.commonPreferences(context))
        val variant = BuildVariantProvider(context)
        val json = AppModule.json()
        return StartupModule.authHolder(
            StartupModule.authPreferences(MainScreenModule.commonPreferences(context)),
            AppModule.appEnvironmentSetup(appPrefs, variant, json),
            json,
            PerformanceTracer(MainScreenModule.commonPreferences(context), json, AuthTokenCompanion(), OnboardingStore(context)),
            TokenDtoMapper(StartupModule.timeoutHolder(AppModule.appEnvironmentSetup(appPrefs, variant, json)), variant),
            AnalyticsParamsHolder(),
        )
    }

    private fun savedSession(): AuthInfo? =
        prefs.getString("AUTH_INFO", null)?.let { Json.decodeFromString(AuthInfo.serializer(), it) }

    @Test
    fun expiredAccessTokenIsRenewedThroughTheServer() = runBlocking {
        keepSession(StandInServer.shared.openSession(42L), refreshValid = true)

        authHolder().tryLogin()

        val session = savedSession()!!
        assertEquals(42L, session.clientId)
        assertTrue(session.accessToken.isValid)
        assertNotEquals("old-access", session.accessToken.token)
    }

    @Test
    fun sessionWithBothTokensExpiredIsEnded() = runBlocking {
        keepSession("spent", refreshValid = false)
        val pushToken = app.push.PushTokenHolder(prefs, AppModule.json())
        pushToken.setPushTokenInfo(app.push.PushTokenInfo(ownerClientId = 42L, token = "push-token"))
        val holder = authHolder()

        holder.tryLogin()

        assertNull(savedSession())
        assertEquals(0L, holder.clientId)
        // The session's data is cleared as after a logout: the push token stays, without its owner.
        assertEquals(app.push.PushTokenInfo(ownerClientId = null, token = "push-token"), pushToken.getPushTokenInfo())
    }
}
