package app.auth

import app.config.AppConfig
import app.errors.NamedFailure
import app.errors.OperationType
import app.errors.OperationsTracker
import app.notifications.NotificationRepository
import app.features.TimeoutHolder
import app.coroutines2.CardUrlProvider
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

class TryLoginUseCase(
    private val authHolder: AuthHolder,
    dispatcher: CoroutineDispatcher,
    private val operationsTracker: OperationsTracker,
    private val notificationRepo: NotificationRepository,
    appConfig: AppConfig,
    private val buildVariantProvider: TimeoutHolder
) : CardUrlProvider(dispatcher) {

    override suspend fun invokeSuspend(arg: Any?) {
        execute(arg as ActionEvent)
    }

    suspend fun execute(event: ActionEvent) {
        val authInfo = event.authInfo
        val holderOperation = NamedFailure(OperationType.unit, "tryLogin.loginUseCase.authHolderLogin")
        // The auth info is stored before any check, so an unregistered user is still written to
        // the holder.
        authHolder.setAuthInfo(authInfo)
        operationsTracker.record(holderOperation)
        if (authInfo.isRegistered()) {
            val phoneNumber = authInfo.phoneNumber
            // A null or zero phone number skips the notification refresh and its tracker record.
            if (phoneNumber != null && phoneNumber != 0L) {
                val sdkOperation = NamedFailure(OperationType.unit, "tryLogin.loginUseCase.notificationSdkHelperLogin")
                // The tracker record follows the refresh, so a throwing refresh leaves the
                // operation unrecorded.
                notificationRepo.refreshUnreadState()
                operationsTracker.record(sdkOperation)
            }
        }
        // Logs what the holder now holds, which may differ from the event if the holder changed
        // it; null logs as "null".
        val currentAuthInfo = authHolder.getAuthInfo2()
        Timber.d(
            "login success authInfo=" + if (currentAuthInfo != null) currentAuthInfo.toDebugString() else null
        )
    }
}
