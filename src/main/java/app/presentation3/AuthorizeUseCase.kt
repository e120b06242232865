package app.presentation3

import app.auth.AuthHolder
import app.auth.AuthInfo
import app.auth.AuthSession
import app.auth.TryLoginUseCase
import app.data.model.RegisterUserRequest
import data.model.RegisterUserResponse
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Registers the user with the backend under the session the app already authorized, then saves a
 * completed session for that user.
 */
public class AuthorizeUseCase(
    private val coreApi: CoreApi, // Интерфейс, предоставляющий метод для регистрации в бекенде
    private val authHolder: AuthHolder,
    private val authSessionSaver: TryLoginUseCase,
    dispatcher: CoroutineDispatcher
) : CardUrlProvider<RegisterUserRequest, Unit>(dispatcher) {

    override suspend fun authorize(requestBody: RegisterUserRequest) {
        // Ожидаем, что опубликовано состояние, отражающее успешную авторизацию в приложении
        val authInfo: AuthInfo = authHolder.getSafeAuthInfo()
            ?: throw IllegalStateException("Приложение не осуществило авторизацию в бекэнде")

        // The registration must use the same phone number as the active authorization, or it fails
        // before the network call.
        if (authInfo.phoneNumber != requestBody.phoneNumber) {
            error(
                "Авторизация в бекэнде была осуществлена приложением с другим номером телефона. " +
                    "Номер телефона авторизации =${authInfo.phoneNumber}" +
                    " Номер телефона пользователя, который пытается залогиниться = " +
                    "${requestBody.phoneNumber}"
            )
        }

        val response: RegisterUserResponse =
            coreApi.registerUser(requestBody)

        // The old tokens are kept, and only uid and hasProfile change after registration.
        val authInfoToAppear: AuthInfo =
            AuthInfo(
                uid = response.clientId, // uid пользователя
                hasProfile = true, // профиль создан
                phoneNumber = requestBody.phoneNumber,
                accessToken = authInfo.accessToken,
                refreshToken = authInfo.refreshToken
            )
        val authSession: AuthSession =
            AuthSession(
                authInfo = authInfoToAppear,
                haveCompletedAuthFlow = true
            )
        // getOrThrow rethrows a save failure so the caller sees registration as failed.
        authSessionSaver.saveSession(authSession = authSession).getOrThrow()
    }
}
