/*
 * Logs the user out. When logged in, it first calls coreApi.logout with the client id and the
 * current push token, then clears local auth and runs the cleanup handler.
 */
package app.auth

import app.auth.action.RestoreSession
import app.api3.ClientApi as CoreApi
import app.config.AppConfig
import data.model.LogoutRequestDto
import app.push.PushTokenHolder
import app.features.TimeoutHolder
import app.domain.BaseUseCase as CardUrlProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class SessionRestoreUseCase(
    private val authHolder: AuthHolder2,
    private val sessionHandler: LogoutCleanup,
    private val coreApi: CoreApi,
    private val pushTokenHolder: PushTokenHolder,
    appConfig: AppConfig,
    private val buildVariantProvider: TimeoutHolder,
    appScope: CoroutineScope
) : CardUrlProvider<RestoreSession, Unit>(Dispatchers.IO) {

    override suspend fun execute(action: RestoreSession) {
        // Any Exception from the server call is only logged, so the local logout still happens.
        try {
            if (authHolder.isLoggedIn) {
                val authInfo = authHolder.getSafeAuthInfo()
                val token = pushTokenHolder.getPushTokenInfo()?.token
                // When no auth info is present, client id 0 is sent.
                coreApi.logout(LogoutRequestDto(authInfo?.clientId ?: 0L, token))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        authHolder.logout(action.reason)
        // A cleanup failure is rethrown only after local auth has already been cleared.
        sessionHandler.handle().exceptionOrNull()?.let { throw it }
    }
}
