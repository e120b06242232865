package app.auth2

import app.api3.BankAuthApi
import app.auth.AuthInfo
import app.auth.AuthParam
import app.auth.SetAuthInfoUseCase
import app.auth.ActionEvent
import app.auth.TryLoginUseCase
import app.login.toRequestDto
import failures.findDetailed
import kotlinx.coroutines.CoroutineDispatcher
import login.IncorrectCode
import login.SmsCodeSent
import app.login.SmsCodeVerificationParams
import login.SmsCodeVerified
import login.UsecaseResult
import app.loyalty.PhoneIdentificationParams
import app.option.mapper.TokenDtoMapper
import data.model.VerifySmsCodeRequest
import app.domain.BaseUseCase

internal class SmsCodeVerificationFlowHandler(
    private val authApi: BankAuthApi,
    private val authTokenMapper: TokenDtoMapper,
    private val tryLoginUseCase: TryLoginUseCase,
    private val setAuthUseCase: SetAuthInfoUseCase,
    coroutineCtx: CoroutineDispatcher,
) : BaseUseCase<SmsCodeVerificationParams, UsecaseResult>(coroutineCtx) {

    override suspend fun execute(params: SmsCodeVerificationParams): UsecaseResult {
        try {
            val authInfo = with(params) {
                val request = VerifySmsCodeRequest(authId, smsCode, phoneIdentificationParams.toRequestDto())
                authApi.verifySmsCode(phoneNumber, request)
            }.let { dto ->
                with(authTokenMapper) {
                    // isRegistered is always set to true for tokens obtained by code verification.
                    AuthInfo(
                        clientId = dto.clientId,
                        isRegisteredUser = true,
                        phoneNumber = params.phoneNumber,
                        accessToken = toDomain(dto.accessToken),
                        refreshToken = mapToken(dto.refreshToken),
                    )
                }
            }

            // A clientId in the response goes through the login flow and reports SmsCodeSent;
            // without one the auth info is only stored and the result is SmsCodeVerified.
            if (authInfo.clientId != null) {
                tryLoginUseCase(ActionEvent(authInfo, true)).getOrThrow()
                return SmsCodeSent
            } else {
                setAuthUseCase(AuthParam(authInfo)).getOrThrow()
                return SmsCodeVerified
            }

        } catch (th: Throwable) {
            // Only the detailed failure with fallback screen id "incorrect_auth_id_or_sms_code" is
            // turned into IncorrectCode; every other failure is rethrown unchanged.
            th.findDetailed()?.let { (_, fallBackScreenId) ->
                if (fallBackScreenId == "incorrect_auth_id_or_sms_code") {
                    return IncorrectCode
                }
            }

            throw th
        }
    }

    suspend fun verifySmsCode(
        authId: String,
        smsCode: String,
        phoneNumber: String,
        phoneIdentificationParams: PhoneIdentificationParams,
    ): Result<UsecaseResult> = invoke(SmsCodeVerificationParams(authId, smsCode, phoneNumber, phoneIdentificationParams))
}
