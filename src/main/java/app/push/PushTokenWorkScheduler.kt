package app.push

import androidx.work.WorkManager

/**
 * Holds the WorkManager and logger used to schedule token work.
 */
class PushTokenWorkScheduler(
    private val workManager: dagger.Lazy<WorkManager>,
    private val pushProcessingLogger: PushProcessingLogger
) {

    /**
     * Asks for a background retry of obtaining and sending the token. The worker that does it
     * (com/valvotra/bnpl/push/PushTokenUpdater.ObtainAndSendPushTokenWorker) is not on the build yet, so the
     * request is logged.
     */
    fun enqueueObtainToken(params: PushTokenParams) {
        pushProcessingLogger.logEvent("PushTokenWorkScheduler") { "Obtain token retry requested: $params" }
    }

    companion object
}
