/*
 * Registers the user on the backend, but only once the held auth info exists and carries the same
 * phone number as the request. The flow reads AuthHolder, checks the phone, calls
 * coreApi.register, and builds a registered AuthInfo. That AuthInfo gets its clientId from the
 * response and keeps the existing tokens, and is then handed to the second holder.
 */
package app.presentation3

import app.auth.AuthHolder
import app.auth.AuthInfo
import app.auth.AuthSession
import app.auth.AuthHolder2
import app.api3.ClientApi as CoreApi
import app.domain.BaseUseCase as CardUrlProvider
import data.model.RegisterUserRequest
import data.model.RegisterUserResponse
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher is not kept here and is only passed to the base class constructor.
 */
public class AuthorizeUseCase(
    private val coreApi: CoreApi, // Интерфейс, предоставляющий метод для регистрации в бекенде
    private val authHolder: AuthHolder,
    private val authSessionSaver: AuthHolder2,
    dispatcher: CoroutineDispatcher
) : CardUrlProvider<RegisterUserRequest, Unit>(dispatcher) {

    /**
     * Both failed preconditions throw IllegalStateException before any network call; if register
     * throws, nothing is handed to authSessionSaver.
     */
    override suspend fun execute(requestBody: RegisterUserRequest) {
        // Ожидаем, что опубликовано состояние, отражающее успешную авторизацию в приложении
        val authInfo: AuthInfo = authHolder.getSafeAuthInfo()
            ?: throw IllegalStateException("Приложение не осуществило авторизацию в бекэнде")

        // This is exact string equality, so the same number written with different spacing or
        // prefixes counts as a mismatch.
        if (authInfo.phoneNumber != requestBody.phone) {
            error(
                "Авторизация в бекэнде была осуществлена приложением с другим номером телефона. " +
                    "Номер телефона авторизации =${authInfo.phoneNumber}" +
                    " Номер телефона пользователя, который пытается залогиниться = " +
                    "${requestBody.phone}"
            )
        }

        val response: RegisterUserResponse =
            coreApi.register(requestBody)

        // Only clientId comes from the response; the tokens are reused from the info read above
        // and isRegisteredUser is forced true.
        val authInfoToAppear: AuthInfo =
            AuthInfo(
                clientId = response.clientId, // uid пользователя
                isRegisteredUser = true, // профиль создан
                phoneNumber = requestBody.phone,
                accessToken = authInfo.accessToken,
                refreshToken = authInfo.refreshToken
            )
        // Only this session's authInfo is passed on to authSessionSaver.
        val authSession: AuthSession =
            AuthSession(
                authInfo = authInfoToAppear,
                haveCompletedAuthFlow = true
            )
        // The holder keeps the registered session and stores it for the next start.
        authSessionSaver.setAuthInfo2(authSession.authInfo)
    }
}
