package app.auth2

import app.network.AppNetwork
import android.content.Context
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import app.auth.SetAuthInfoUseCase
import app.auth.TryLoginUseCase
import app.config.AppConfig
import app.db.notifications.NotificationConverters
import app.errors.OperationQueue
import app.errors.StartupOperations
import app.login.SendSmsCodeUseCase
import app.loyalty.PhoneIdentificationParams
import app.loyalty.PhoneNumber
import app.network.NetworkModule
import app.notifications.NotificationRepository
import app.startup.StartupModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import login.IncorrectCode
import login.SmsCodeSent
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
        val network = AppNetwork()
        val authHolder = network.authHolder
        val api = NetworkModule.bankAuthApi(network.retrofit)
        val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val unopened = object : RoomDatabase() {
            override fun createInvalidationTracker() = InvalidationTracker(this)
            override fun clearAllTables() {}
        }
        val operations = OperationQueue()
        val tryLogin = TryLoginUseCase(
            authHolder, Dispatchers.IO, operations,
            NotificationRepository(NotificationConverters(unopened), authHolder, appScope, Dispatchers.IO),
            object : AppConfig {}, StartupModule.timeoutHolder(network.environment),
        )
        val verification = SmsCodeVerificationFlowHandler(api, network.mapper, tryLogin, SetAuthInfoUseCase(authHolder, Dispatchers.IO), Dispatchers.IO)
        val phone = "79990002233"
        StandInServer.shared.clientIds[phone] = 42L
        val identification = PhoneIdentificationParams("", listOf(PhoneNumber(phone)), true)

        val authId = SendSmsCodeUseCase(api, context, Dispatchers.IO).requestSmsCode(phone, null).getOrThrow().authId
        val code = StandInServer.shared.smsInbox[phone]!!
        val wrong = if (code == "0000") "0001" else "0000"

        assertEquals(IncorrectCode, verification.verifySmsCode(authId, wrong, phone, identification).getOrThrow())
        assertNull(authHolder.getSafeAuthInfo())

        assertEquals(SmsCodeSent, verification.verifySmsCode(authId, code, phone, identification).getOrThrow())
        val session = authHolder.getSafeAuthInfo()!!
        assertEquals(42L, session.clientId)
        assertEquals(phone, session.phoneNumber)
        assertTrue(session.isRegistered)
        assertTrue(network.authPrefs.authInfo!!.contains("\"clientId\":42"))
        assertEquals(
            listOf("tryLogin.loginUseCase.authHolderLogin", "tryLogin.loginUseCase.notificationSdkHelperLogin"),
            operations.queues[StartupOperations]!!.map { it.name },
        )
        appScope.cancel()
    }
}
