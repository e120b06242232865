/*
 * Runs as a WorkManager job that reads a push token and a force flag from its input data and hands
 * them to SaveAndSendPushTokenUseCase. It then maps the Kotlin Result that the use case returns
 * onto a WorkManager result. A blank token ends the job as success without calling the use case. A
 * failed call asks WorkManager to retry until the attempt count reaches MAX_RETRIES, and after
 * that it reports failure.
 */
package com.valvotra.bnpl.push

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.features.FeatureFlag
import push.PushProcessingLogger
import app.push.PushTokenSendParam
import app.push.SaveAndSendPushTokenUseCase
import timber.log.Timber

class UpdatePushTokenWorker(
    context: Context,
    private val workerParams: WorkerParameters,
    private val saveAndSendPushTokenUseCase: SaveAndSendPushTokenUseCase,
    private val pushProcessingLogger: PushProcessingLogger,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        val info = workerParams.inputData.getString("push_token_params_info") ?: ""
        val pushToken = workerParams.inputData.getString("push_token_params_token") ?: ""

        // Returning success rather than failure stops WorkManager from rescheduling a job that has
        // no token to send.
        if (pushToken.isBlank()) {
            Timber.w("Cannot send push token to backend. Push token is empty")
            return Result.success()
        }

        if (pushProcessingLogger.featureToggle.isEnabled(FeatureFlag.TRACE_PUSH_PROCESSING)) {
            Timber.d("PPL UpdatePushTokenWorker doWork when $info")
        }

        val forceSendToBackend =
            workerParams.inputData.getBoolean("push_token_force_send_to_backend", false)
        val result = saveAndSendPushTokenUseCase(PushTokenSendParam(pushToken, forceSendToBackend))

        // The returns inside these lambdas leave doWork directly, which works because fold is
        // inline.
        return result.fold(onSuccess = {
            if (pushProcessingLogger.featureToggle.isEnabled(FeatureFlag.TRACE_PUSH_PROCESSING)) {
                Timber.d("PPL UpdatePushTokenWorker success obtainAndSendPushTokenUseCase")
            }
            Result.success()
        }, onFailure = { throwable ->
            if (runAttemptCount < MAX_RETRIES) {
                pushProcessingLogger.logError("UpdatePushTokenWorker") {
                    "Retry after error: $throwable"
                }
                return Result.retry()
            } else {
                Timber.e(
                    throwable,
                    "PushTokenUpdater Unable to save and send push token to backend"
                )
                return Result.failure()
            }
        })
    }

    internal companion object {
        internal const val MAX_RETRIES = 4
    }
}
