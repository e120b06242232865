package app.auth

import app.auth.action.RestoreSession
import app.brinenix.CoreApi
import app.config.AppConfig
import app.core.request.RestoreRequest
import app.push.PushTokenHolder
import app.features.TimeoutHolder
import app.coroutines2.CardUrlProvider
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class SessionRestoreUseCase(
    private val authHolder: AuthHolder,
    private val sessionHandler: SessionLifecycleHandler,
    private val coreApi: CoreApi,
    private val pushTokenHolder: PushTokenHolder,
    appConfig: AppConfig,
    private val buildVariantProvider: TimeoutHolder,
    appScope: CoroutineScope
) : CardUrlProvider(null) {

    override suspend fun invokeSuspend(arg: Any?) {
        execute(arg as RestoreSession)
    }

    suspend fun execute(action: RestoreSession) {
        // A failed restore call is only logged, so the local logout below always runs.
        try {
            if (authHolder.isLoggedIn()) {
                val authInfo = authHolder.getSafeAuthInfo()
                // The push token is optional; a missing token info sends null.
                val token = pushTokenHolder.getPushTokenInfo2()?.token
                coreApi.restore(RestoreRequest(authInfo, token))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        authHolder.logout(action.reason)
        // Runs the logout cleanup handler and rethrows its failure to the caller, after the holder
        // has already logged out.
        sessionHandler.handle().exceptionOrNull()?.let { throw it }
    }
}
