package app.login

import android.content.Context
import app.auth.api.BankAuthApi
import app.auth.dto.SmsCodeBody
import app.loyalty2.BuyOptionParams
import app.cache.LoyaltyCache
import app.date.PaymentDate
import app.notifications.LoyaltyRepository
import app.usecase.StateScope
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.CoroutineDispatcher
import java.time.Instant
import java.time.ZonedDateTime
import kotlin.time.Duration.Companion.minutes

/**
 * UseCase for two steps; [mode] selects the one [execute] runs:
 *
 * 0. The phone number and code hash are used to send an OTP code, then SMS user consent is started: [sendSmsCode]
 *
 * 1. The loyalty update time is fetched and the loyalty data is refreshed: [fetchLoyaltyUpdateTime]
 */
internal class SmsAuthUseCase : StateScope<Any, Any> {
    /**
     * The constructor used fixes mode, and mode decides how dataSource and dependency are cast
     * later.
     */
    private val mode: Int
    private val dataSource: Any
    private val dependency: Any

    constructor(
        loyaltyRepository: LoyaltyRepository,
        loyaltyCache: LoyaltyCache,
        dispatcher: CoroutineDispatcher,
    ) : super(dispatcher) {
        // The loyalty constructor selects mode 1, so execute expects BuyOptionParams.
        mode = 1
        dataSource = loyaltyRepository
        dependency = loyaltyCache
    }

    constructor(
        authApi: BankAuthApi,
        context: Context,
        dispatcher: CoroutineDispatcher,
    ) : super(dispatcher) {
        // The auth constructor selects mode 0, so execute expects SmsCodeRequest.
        mode = 0
        dataSource = authApi
        dependency = context
    }

    /**
     * A mismatched input causes a ClassCastException, which invoke reports as a failed Result.
     */
    override suspend fun execute(input: Any): Any = when (mode) {
        0 -> sendSmsCode(input as SmsCodeRequest)
        else -> fetchLoyaltyUpdateTime(input as BuyOptionParams)
    }

    suspend fun requestSmsCode(phoneNumber: String, codeHash: String?): Result<Any> =
        invoke(SmsCodeRequest(phoneNumber, codeHash))

    suspend fun sendSmsCode(input: SmsCodeRequest): AuthCodeState {
        val phoneNumber = input.phoneNumber
        val codeHash = input.codeHash
        val body = SmsCodeBody(phoneNumber, codeHash)
        val smsCodeRequestResponse = (dataSource as BankAuthApi).sendCode(phoneNumber, body)
        // Consent listening starts only after sendCode succeeds; a null sender accepts the SMS
        // from any sender.
        SmsRetriever.getClient(dependency as Context).startSmsUserConsent(null)
        // Example: a code sent at 12:00:00 can be requested again from 12:01:00.
        return AuthCodeState(
            authId = smsCodeRequestResponse.authId,
            codeRefreshTime = PaymentDate(Instant.now()).plus(1.minutes),
        )
    }

    suspend fun fetchLoyaltyUpdateTime(input: BuyOptionParams): ZonedDateTime {
        val updateTime = (dataSource as LoyaltyRepository).fetchUpdateTime(
            platformId = input.orderId,
            cardId = input.cardId,
            loyaltyOptionType = input.optionId,
            requestForUserCard = input.extra,
            timestamp = input.timestamp,
        )
        (dependency as LoyaltyCache).source.refresh()
        return updateTime
    }
}
