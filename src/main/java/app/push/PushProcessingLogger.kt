package app.push

import javax.inject.Inject
import timber.log.Timber

// For the push token use cases (ObtainPushTokenUseCase, FirebaseTokenFetcher,
// SaveAndSendPushTokenUseCase, PushTokenWorkScheduler, the push token workers): the log of push processing, each line tagged "PPL"
// with the step that writes it.
class PushProcessingLogger @Inject constructor() {

    fun info(message: () -> String) {
        Timber.tag("PPL").i(message())
    }

    fun logEvent(step: String, message: () -> String) {
        Timber.tag("PPL").i("$step ${message()}")
    }

    fun logDetails(step: String, message: () -> String) {
        Timber.tag("PPL").d("$step ${message()}")
    }

    fun logSummary(step: String, message: () -> String) {
        Timber.tag("PPL").d("$step ${message()}")
    }

    fun logError(step: String, error: () -> Throwable?) {
        Timber.tag("PPL").e(error(), step)
    }
}
