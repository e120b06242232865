package app.push

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.valvotra.bnpl.push.PushTokenUpdater

/**
 * Holds the WorkManager and logger used to schedule token work.
 */
class PushTokenWorkScheduler(
    private val workManager: dagger.Lazy<WorkManager>,
    private val pushProcessingLogger: PushProcessingLogger
) {

    /**
     * Asks for a background retry of obtaining and sending the token: one run of
     * PushTokenUpdater.ObtainAndSendPushTokenWorker once the device is online (ObtainPushTokenUseCase retries
     * this way when, for one, there is no internet), with the worker's input keys.
     */
    fun enqueueObtainToken(params: PushTokenParams) {
        pushProcessingLogger.logEvent("PushTokenWorkScheduler") { "Obtain token retry requested: $params" }
        val request = OneTimeWorkRequestBuilder<PushTokenUpdater.ObtainAndSendPushTokenWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(
                workDataOf(
                    "push_token_params_info" to params.whenInvoke,
                    "push_token_force_send_to_backend" to params.forceSendTokenToBackend,
                )
            )
            .build()
        workManager.get().enqueue(request)
    }

    companion object
}
