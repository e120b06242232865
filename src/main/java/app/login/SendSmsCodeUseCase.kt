package app.login

import android.content.Context
import app.api3.BankAuthApi
import app.domain.BaseUseCase
import com.google.android.gms.auth.api.phone.SmsRetriever
import data.model.RequestSmsCodeRequest
import kotlinx.coroutines.CoroutineDispatcher
import java.time.Instant
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toKotlinInstant

/**
 * The phone number and code hash are used to send an OTP code, then SMS user consent is started
 * (the auth mode of [SmsAuthUseCase], split off).
 */
internal class SendSmsCodeUseCase(
    private val authApi: BankAuthApi,
    private val context: Context,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<SmsCodeRequest, AuthCodeState>(dispatcher) {

    override suspend fun execute(input: SmsCodeRequest): AuthCodeState = sendSmsCode(input)

    suspend fun requestSmsCode(phoneNumber: String, codeHash: String?): Result<AuthCodeState> =
        invoke(SmsCodeRequest(phoneNumber, codeHash))

    suspend fun sendSmsCode(input: SmsCodeRequest): AuthCodeState {
        val phoneNumber = input.phoneNumber
        val codeHash = input.codeHash
        val body = RequestSmsCodeRequest(phoneNumber, codeHash)
        val smsCodeRequestResponse = authApi.sendSmsAuthorization(phoneNumber, body)
        // Consent listening starts only after sendCode succeeds; a null sender accepts the SMS
        // from any sender.
        SmsRetriever.getClient(context).startSmsUserConsent(null)
        // Example: a code sent at 12:00:00 can be requested again from 12:01:00.
        return AuthCodeState(
            authId = smsCodeRequestResponse.authId,
            codeRefreshTime = Instant.now().toKotlinInstant().plus(1.minutes),
        )
    }
}
