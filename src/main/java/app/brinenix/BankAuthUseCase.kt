/*
 * Finishes a bank redirect login. It packs the redirect's state, code and uri as JSON,
 * Base64-encodes that string and binds the bank id through the API. The response tokens are mapped
 * and passed to the login use case as an unregistered user. The client profile is returned as
 * ClientBankInfo only after that login succeeds. execute only delegates to authorize.
 */
package app.brinenix

import android.util.Base64
import app.auth.AuthInfo
import app.auth.ActionEvent as LoginRequest
import app.auth.TryLoginUseCase
import app.domain.BaseUseCase
import app.api3.BankAuthApi
import app.client2.BankAuthRequest
import app.client2.BankAuthTokenRequest
import app.option.mapper.TokenDtoMapper
import com.valvotra.bnpl.data.local.entity.ClientBankInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json

class BankAuthUseCase(
    private val authApi: BankAuthApi,
    private val authTokenMapper: TokenDtoMapper,
    private val tryLoginUseCase: TryLoginUseCase,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<AuthRedirectParam, ClientBankInfo>(dispatcher) {

    override suspend fun execute(params: AuthRedirectParam): ClientBankInfo = authorize(params)

    suspend fun authorize(params: AuthRedirectParam): ClientBankInfo =
        authApi.bindBankId(
            params.bankCode,
            BankAuthTokenRequest(
                authCode = Json.encodeToString(
                    BankAuthRequest.serializer(),
                    BankAuthRequest(params.state, params.authCode, params.uri)
                ).toByteArray().let {
                    // NO_WRAP keeps the encoded code on a single line with no inserted line
                    // breaks.
                    Base64.encodeToString(it, Base64.NO_WRAP)
                }
            )
        ).let { resp ->
            val clientId = resp.clientInfo.clientId
            // A missing or zero client id throws IllegalStateException before the login use case
            // is called.
            check(clientId != null && clientId != 0L) { "Failed to authorize by bank id. ClientId is $clientId" }

            // A missing phone becomes an empty string and is reused in the returned profile.
            val phone = resp.clientInfo.phone.orEmpty()
            val authToken = resp.accessToken.let { authTokenMapper.toDomain(it) }
            val refreshToken = resp.refreshToken.let { authTokenMapper.mapToken(it) }

            // A login failure is rethrown, so the caller never receives a profile for a failed
            // login.
            tryLoginUseCase(
                LoginRequest(
                    authInfo = AuthInfo(
                        clientId = clientId,
                        isRegisteredUser = false,
                        phoneNumber = phone,
                        refreshToken = refreshToken,
                        accessToken = authToken
                    ),
                    shouldUpdateUserInfo = true
                )
            ).onFailure { throw it }

            resp.clientInfo.let {
                // Null text fields become empty strings, and clientId is already known to be
                // non-null and non-zero here.
                ClientBankInfo(
                    clientId = it.clientId ?: 0L,
                    firstName = it.firstName.orEmpty(),
                    lastName = it.lastName.orEmpty(),
                    middleName = it.middleName.orEmpty(),
                    birthdate = it.birthdate.orEmpty(),
                    phone = phone,
                    email = it.email.orEmpty(),
                    gender = it.gender.orEmpty(),
                    isNewClient = it.isNewClient,
                )
            }
        }
}
