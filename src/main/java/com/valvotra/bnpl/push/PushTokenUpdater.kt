/*
 * Holds two WorkManager coroutine workers for push tokens. UpdatePushTokenWorker reads a token
 * from its input data and passes it, with the force-send flag, to SaveAndSendPushTokenUseCase.
 * ObtainAndSendPushTokenWorker takes no token and asks ObtainPushTokenUseCase to obtain and send
 * one. Both workers retry a failed Result until runAttemptCount reaches 4 and then report failure,
 * logging progress through PushProcessingLogger.
 */
package com.valvotra.bnpl.push

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.push.ObtainPushTokenRequest
import app.push.ObtainPushTokenUseCase
import app.push.PushProcessingLogger
import app.push.PushTokenParams
import app.push.PushTokenSendParam
import app.push.SaveAndSendPushTokenUseCase

import timber.log.Timber

class PushTokenUpdater {

    class UpdatePushTokenWorker(
        context: Context,
        private val workerParams: WorkerParameters,
        private val saveAndSendPushTokenUseCase: SaveAndSendPushTokenUseCase,
        private val pushProcessingLogger: PushProcessingLogger
    ) : CoroutineWorker(context, workerParams) {

        override suspend fun doWork(): Result {
            // Missing keys become empty strings, and info is used only in log text.
            val info = workerParams.inputData.getString("push_token_params_info") ?: ""
            val token = workerParams.inputData.getString("push_token_params_token") ?: ""
            // A blank or missing token counts as success, so WorkManager neither retries the work
            // nor marks it failed.
            if (token.isBlank()) {
                Timber.i("Cannot send push token to backend. Push token is empty")
                return Result.success()
            }

            pushProcessingLogger.logEvent("UpdatePushTokenWorker") { "doWork when $info" }
            val forceSendToBackend =
                workerParams.inputData.getBoolean("push_token_force_send_to_backend", false)
            val params = PushTokenSendParam(
                pushToken = token,
                forceSendTokenToBackend = forceSendToBackend
            )
            val result = saveAndSendPushTokenUseCase(params)

            return if (result.isFailure) {
                // runAttemptCount starts at 0, so runs with counts 0 to 3 retry and the run with
                // count 4 fails, giving at most five runs.
                if (runAttemptCount < 4) {
                    pushProcessingLogger.logError("UpdatePushTokenWorker") { result.exceptionOrNull() }
                    Result.retry()
                } else {
                    // The final failure is logged to Timber with the exception, not to the push
                    // logger.
                    Timber.e(
                        t = result.exceptionOrNull(),
                        message = "PushTokenUpdater Unable to save and send push token to backend"
                    )
                    Result.failure()
                }
            } else {
                pushProcessingLogger.logEvent("UpdatePushTokenWorker") { "success obtainAndSendPushTokenUseCase" }
                Result.success()
            }
        }
    }


    class ObtainAndSendPushTokenWorker(
        context: Context,
        private val workerParams: WorkerParameters,
        private val obtainAndSendPushTokenUseCase: ObtainPushTokenUseCase,
        private val pushProcessingLogger: PushProcessingLogger
    ) : CoroutineWorker(context, workerParams) {

        override suspend fun doWork(): Result {
            val info = workerParams.inputData.getString("push_token_params_info") ?: ""

            // This uses the same log tag and info input key as UpdatePushTokenWorker, so the two
            // workers' log lines share a tag.
            pushProcessingLogger.logEvent("UpdatePushTokenWorker") { "doWork when $info" }
            val forceSendToBackend =
                workerParams.inputData.getBoolean("push_token_force_send_to_backend", false)
            val result = obtainAndSendPushTokenUseCase(
                ObtainPushTokenRequest(
                    incomingPushTokenParams = PushTokenParams("UpdatePushTokenWorker.doWork", null, forceSendToBackend),
                    forceSendToBackend = forceSendToBackend,
                    isFailure = false
                )
            )

            return if (result.isFailure) {
                if (runAttemptCount < 4) {
                    pushProcessingLogger.logError("UpdatePushTokenWorker") { result.exceptionOrNull() }
                    Result.retry()
                } else {
                    Timber.e(
                        t = result.exceptionOrNull(),
                        message = "PushTokenUpdater Unable to fetch Firebase token"
                    )
                    Result.failure()
                }
            } else {
                pushProcessingLogger.logEvent("UpdatePushTokenWorker") { "success obtainAndSendPushTokenUseCase" }
                Result.success()
            }
        }
    }
}
