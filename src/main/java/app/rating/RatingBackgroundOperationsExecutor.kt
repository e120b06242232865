/*
 * Queues a one-shot background job that submits a client's app rating and optional review once the
 * device has a network connection.
 */
package app.rating

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.loyalty.Rating
import com.valvotra.bnpl.presentation.module.rateapp.StoreRatingWorker
import java.util.concurrent.TimeUnit

class RatingBackgroundOperationsExecutor(
    private val workManager: WorkManager,
) {
    private companion object
    fun enqueueStoreRating(
        clientId: Long,
        rating: Rating,
    ) {
        // A null review becomes an empty string, so the input data always holds the review key.
        // Linear backoff makes a retried run wait one minute times the attempt count, such as 1,
        // then 2, then 3 minutes.
        val request =
            OneTimeWorkRequestBuilder<StoreRatingWorker>()
                .setInputData(
                    workDataOf(
                        "client_id" to clientId,
                        "rate" to rating.rate,
                        "review" to (rating.review ?: ""),
                    ),
                ).setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                ).setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.MINUTES)
                .build()
        // Under this one unique name, APPEND_OR_REPLACE chains a new request after any pending
        // one, and starts a fresh chain if the earlier work failed or was cancelled.
        workManager.enqueueUniqueWork(
            "store_rating_worker",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            request,
        )
    }
}
