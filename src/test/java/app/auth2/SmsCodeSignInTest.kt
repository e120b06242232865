package app.auth2

import analytics.AnalyticsParamsHolder
import android.content.Context
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import app.auth.PerformanceTracer
import app.auth.SetAuthInfoUseCase
import app.auth.TryLoginUseCase
import app.config.AppConfig
import app.db.notifications.NotificationConverters
import app.di.AppModule
import app.errors.OperationQueue
import app.errors.StartupOperations
import app.login.SendSmsCodeUseCase
import app.loyalty.PhoneIdentificationParams
import app.loyalty.PhoneNumber
import app.network.NetworkModule
import app.notifications.NotificationRepository
import app.option.mapper.TokenDtoMapper
import app.startup.StartupModule
import app.timeout2.BuildVariantProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import login.IncorrectCode
import login.SmsCodeSent
import mainscreen.MainScreenModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/**
 * Sign-in by SMS code against the stand-in server, through the sign-in API as the app's modules build it: the
 * code the server sent signs the phone's registered client in (the session in the auth holder and saved for the
 * next start, the login recorded in the start's operations); a wrong code is turned down with no session.
 * The notifications' database is not on the build (see the README): the repository gets a database that is
 * never opened, so its unread refresh, which the login reaches, fails and is logged as it handles any failure.
 */
@RunWith(RobolectricTestRunner::class)
class SmsCodeSignInTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun serverCodeSignsInAndWrongCodeIsTurnedDown() = runBlocking {
        val prefs = MainScreenModule.commonPreferences(context)
        val variant = BuildVariantProvider(context)
        val json = AppModule.json()
        val environment = AppModule.appEnvironmentSetup(AppModule.appPreferences(prefs), variant, json)
        val authPrefs = StartupModule.authPreferences(prefs)
        val mapper = TokenDtoMapper(StartupModule.timeoutHolder(environment), variant)
        val authHolder = StartupModule.authHolder(authPrefs, environment, json, PerformanceTracer(), mapper, AnalyticsParamsHolder())
        val client = NetworkModule.okHttpClient(NetworkModule.substituteHostInterceptor(environment), authHolder, variant, environment)
        val api = NetworkModule.bankAuthApi(NetworkModule.retrofit(client, json, environment))
        val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val unopened = object : RoomDatabase() {
            override fun createInvalidationTracker() = InvalidationTracker(this)
            override fun clearAllTables() {}
        }
        val operations = OperationQueue()
        val tryLogin = TryLoginUseCase(
            authHolder, Dispatchers.IO, operations,
            NotificationRepository(NotificationConverters(unopened), authHolder, appScope, Dispatchers.IO),
            object : AppConfig {}, StartupModule.timeoutHolder(environment),
        )
        val verification = SmsCodeVerificationFlowHandler(api, mapper, tryLogin, SetAuthInfoUseCase(authHolder, Dispatchers.IO), Dispatchers.IO)
        val phone = "79990002233"
        StandInServer.shared.clientIds[phone] = 42L
        val identification = PhoneIdentificationParams("", listOf(PhoneNumber(phone)), true)

        val authId = SendSmsCodeUseCase(api, context, Dispatchers.IO).requestSmsCode(phone, null).getOrThrow().authId
        val code = StandInServer.shared.smsInbox[phone]!!
        val wrong = if (code == "000000") "000001" else "000000"

        assertEquals(IncorrectCode, verification.verifySmsCode(authId, wrong, phone, identification).getOrThrow())
        assertNull(authHolder.getSafeAuthInfo())

        assertEquals(SmsCodeSent, verification.verifySmsCode(authId, code, phone, identification).getOrThrow())
        val session = authHolder.getSafeAuthInfo()!!
        assertEquals(42L, session.clientId)
        assertEquals(phone, session.phoneNumber)
        assertTrue(session.isRegistered)
        assertTrue(authPrefs.authInfo!!.contains("\"clientId\":42"))
        assertEquals(
            listOf("tryLogin.loginUseCase.authHolderLogin", "tryLogin.loginUseCase.notificationSdkHelperLogin"),
            operations.queues[StartupOperations]!!.map { it.name },
        )
        appScope.cancel()
    }
}
