package app.login

import app.network.AppNetwork
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.network.NetworkModule
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlin.time.toJavaInstant
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/**
 * Sign-in's first step against the stand-in server, through the sign-in API as the app's modules build it (the
 * environment points at the server): the phone gets a code and the attempt's id comes back, with the moment a new
 * code may be asked for one minute ahead.
 */
@RunWith(RobolectricTestRunner::class)
class SendSmsCodeTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun phoneGetsCodeAndAttemptIdComesBack() = runBlocking {
        val api = NetworkModule.bankAuthApi(AppNetwork().retrofit)

        val sent = SendSmsCodeUseCase(api, context, Dispatchers.IO).requestSmsCode("79990001122", null).getOrThrow()

        assertTrue(StandInServer.shared.smsInbox["79990001122"]!!.matches(Regex("\\d{4}")))
        assertTrue(sent.authId.isNotBlank())
        val wait = Duration.between(Instant.now(), sent.codeRefreshTime.toJavaInstant())
        assertTrue(wait > Duration.ofSeconds(50) && wait <= Duration.ofMinutes(1))
    }
}
