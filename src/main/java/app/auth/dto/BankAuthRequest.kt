package app.auth.dto

import kotlinx.serialization.Serializable

/**
 * For app/login/BankIdAuthUseCase's check by phone (BankAuthApi.startAuth): the phone asked about, and the
 * answer whether it may sign in through a bank.
 */
@Serializable
data class BankAuthRequest(val phoneNumber: String)

@Serializable
data class BankAuthAvailability(val result: Result) {
    @Serializable
    data class Result(val enabled: Boolean)
}
