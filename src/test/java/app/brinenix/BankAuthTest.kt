package app.brinenix

import android.content.Context
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import app.auth.TryLoginUseCase
import app.config.AppConfig
import app.db.notifications.NotificationConverters
import app.errors.OperationQueue
import app.network.AppNetwork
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/**
 * Bank-ID sign-in against the stand-in server, through the sign-in API as the app's modules build it: the
 * code the bank returned to the app signs in the person the bank knows (a new client, or the client of the
 * person's phone), the session kept in the auth holder, and the bank's data comes back for the approval; a
 * code the bank did not hand out signs nobody in.
 */
@RunWith(RobolectricTestRunner::class)
class BankAuthTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun bankCodeSignsInTheBanksPersonAndUnknownCodeIsTurnedDown() = runBlocking {
        val network = AppNetwork()
        val authHolder = network.authHolder
        val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val unopened = object : RoomDatabase() {
            override fun createInvalidationTracker() = InvalidationTracker(this)
            override fun clearAllTables() {}
        }
        val timeouts = StartupModule.timeoutHolder(network.environment)
        val tryLogin = TryLoginUseCase(
            authHolder, Dispatchers.IO, OperationQueue(),
            NotificationRepository(NotificationConverters(unopened), authHolder, appScope, Dispatchers.IO),
            object : AppConfig {}, timeouts,
        )
        val useCase = BankAuthUseCase(
            NetworkModule.bankAuthApi(network.retrofit), TokenDtoMapper(timeouts, BuildVariantProvider(context)), tryLogin, Dispatchers.IO,
        )
        val redirect = "com.valvotra.bnpl://authorizationalfa"
        val bank = StandInServer.shared.bankId

        assertTrue(useCase(AuthRedirectParam("alfa", "st4te", "no-such-code", redirect)).isFailure)
        assertNull(authHolder.getSafeAuthInfo())

        bank.putPerson("alfa", "c0de", """{"firstName":"Anna","lastName":"Orlova","middleName":"Petrovna",
            "birthdate":"1990-04-12","phone":"79990004455","email":"anna@example.com","gender":"F"}""")
        val info = useCase(AuthRedirectParam("alfa", "st4te", "c0de", redirect)).getOrThrow()
        assertEquals(listOf("Orlova", "Anna", "1990-04-12", "anna@example.com"), listOf(info.lastName, info.firstName, info.birthdate, info.email))
        assertTrue(info.isNewClient)
        val session = authHolder.getSafeAuthInfo()!!
        assertEquals(info.clientId to "79990004455", session.clientId to session.phoneNumber)
        assertFalse(session.isRegisteredUser)
        // The code is spent; the same person's next sign-in finds the client.
        assertTrue(useCase(AuthRedirectParam("alfa", "st4te", "c0de", redirect)).isFailure)
        bank.putPerson("alfa", "c0de-2", """{"firstName":"Anna","lastName":"Orlova","phone":"79990004455"}""")
        val again = useCase(AuthRedirectParam("alfa", "st4te", "c0de-2", redirect)).getOrThrow()
        assertEquals(info.clientId to false, again.clientId to again.isNewClient)
        appScope.cancel()
    }
}
