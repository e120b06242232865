/*
 * Fetches a push token and hands it to SaveAndSendPushTokenUseCase, running the two steps one
 * after the other. If either step fails and the request allows it, a one-off background retry is
 * scheduled through PushTokenWorkScheduler. A failed fetch skips the send entirely.
 */
package app.push

import app.domain.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Получает и сохраняет push-токен.
 * Однако в случае ошибки, например, нет интернет, запускает однократный UpdatePushTokenWorker, который попробует получить и сохранить токен в фоновом режиме
 */
class ObtainPushTokenUseCase(
    private val tokenFetcher: FirebaseTokenFetcher,
    private val pushTokenSender: SaveAndSendPushTokenUseCase,
    private val pushProcessingLogger: PushProcessingLogger,
    private val pushTokenUpdater: PushTokenWorkScheduler,
    dispatcherIO: CoroutineDispatcher
) : BaseUseCase<ObtainPushTokenRequest, Unit>(dispatcherIO) {

    override suspend fun execute(request: ObtainPushTokenRequest) {
        pushProcessingLogger.info { "ObtainAndSendPushTokenUseCase execute when ${request.incomingPushTokenParams}" }
        // The return inside onFailure leaves execute, so a failed fetch never reaches the send
        // step.
        tokenFetcher(Unit).onFailure {
            enqueueRetryOnFailure(request)
            return
        }.onSuccess { pushToken ->
            pushTokenSender(
                PushTokenSendParam(
                    pushToken,
                    request.forceSendToBackend
                )
            ).onFailure {
                // A send failure uses the same retry path as a fetch failure, so both are
                // scheduled with identical parameters.
                enqueueRetryOnFailure(request)
            }
        }
    }

    private fun enqueueRetryOnFailure(params: ObtainPushTokenRequest) {
        // A retry is queued only when the request's isFailure flag is set. Otherwise a failed
        // fetch or send simply ends execute with nothing scheduled.
        if (params.isFailure) {
            pushTokenUpdater.run {
                // The queued retry carries a fixed reason string, a null second argument and the
                // original forceSendToBackend value, so the background attempt sends with the same
                // force setting.
                enqueueObtainToken(
                    PushTokenParams(
                        "ObtainAndSendPushTokenUseCase is Failure",
                        null,
                        params.forceSendToBackend
                    )
                )
            }
        }
    }
}
