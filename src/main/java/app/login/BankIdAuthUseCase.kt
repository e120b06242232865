package app.login

import app.api3.BankAuthApi
import app.auth.dto.BankAuthRequest
import app.domain.BaseUseCase
import com.valvotra.bnpl.data.local.entity.BankId
import kotlinx.coroutines.CoroutineDispatcher

/**
 * UseCase for the bank-id authorization steps; [mode] selects the one [execute] runs:
 *
 * 0. Check by phone number whether bank-id authorization is available: [requestBankId]
 * 1. Get the bank-id params (state and nonce) for the chosen bank: [fetchBankId]
 */
class BankIdAuthUseCase(
    private val authApi: BankAuthApi,
    dispatcher: CoroutineDispatcher,
    private val mode: Int,
) : BaseUseCase<Any, Any>(dispatcher) {

    /**
     * Any mode other than 0 runs fetchBankId, so the input type must match the mode or the cast
     * throws ClassCastException.
     */
    override suspend fun execute(input: Any): Any = when (mode) {
        0 -> checkBankId(input as PhoneNumberRequest)
        else -> fetchBankId(input as BankAuthType)
    }

    internal suspend fun checkBankId(input: PhoneNumberRequest): LoginFlagHolder {
        val phoneNumber = input.phoneNumber
        val request = BankAuthRequest(phoneNumber)
        val bankAuthResponse = authApi.startAuth(phoneNumber, request)
        return LoginFlagHolder(bankAuthResponse.result.enabled)
    }

    suspend fun fetchBankId(input: BankAuthType): BankId {
        val status = authApi.getBankId()
        // Fails when either state or nonce is null or blank.
        if (status.state.isNullOrBlank() || status.nonce.isNullOrBlank()) {
            error("Failed to authorize by bank id. Nonce or state is null")
        }
        return BankId(input, status.state, status.nonce, null)
    }

    /**
     * Goes through invoke so the call runs on the scope's dispatcher and failures come back
     * wrapped in Result.
     */
    suspend fun requestBankId(phoneNumber: String): Result<Any> =
        invoke(PhoneNumberRequest(phoneNumber))
}
