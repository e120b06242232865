/*
 * Applies saved auth info as the current login. It stores the info in AuthHolder and, for a
 * registered user with a usable phone number, refreshes the unread notification state. A named
 * startup operation is enqueued after each step, then the info the holder now returns is logged.
 */
package app.auth

import app.config.AppConfig
import app.errors.NamedFailure
import app.errors.StartupOperations
import app.errors.OperationQueue
import app.notifications.NotificationRepository
import app.features.TimeoutHolder
import app.domain.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

class TryLoginUseCase(
    private val authHolder: AuthHolder,
    dispatcher: CoroutineDispatcher,
    private val operationsTracker: OperationQueue,
    private val notificationRepo: NotificationRepository,
    appConfig: AppConfig,
    private val buildVariantProvider: TimeoutHolder
) : BaseUseCase<ActionEvent, Unit>(dispatcher) {

    /**
     * Untyped entry point; any argument that is not an ActionEvent fails at the cast.
     */
    suspend fun invokeSuspend(arg: Any?) {
        execute(arg as ActionEvent)
    }

    override suspend fun execute(event: ActionEvent) {
        val authInfo = event.authInfo
        val holderOperation = NamedFailure(StartupOperations, "tryLogin.loginUseCase.authHolderLogin")
        authHolder.setAuthInfo2(authInfo)
        // Enqueued only after setAuthInfo2 returns, so a throw there leaves this step unrecorded.
        operationsTracker.enqueue(holderOperation)
        if (authInfo.isRegistered) {
            val phoneNumber = authInfo.phoneNumber
            // A null phone number or "0" skips the notification refresh and its operation.
            if (phoneNumber != null && phoneNumber != "0") {
                val sdkOperation = NamedFailure(StartupOperations, "tryLogin.loginUseCase.notificationSdkHelperLogin")
                notificationRepo.refreshUnreadState()
                operationsTracker.enqueue(sdkOperation)
            }
        }
        // Logs what the holder returns rather than the input event, and prints null when nothing
        // is stored.
        val currentAuthInfo = authHolder.getAuthInfo2()
        Timber.d(
            "login success authInfo=" + if (currentAuthInfo != null) currentAuthInfo.toLogString() else null
        )
    }
}
