package com.valvotra.bnpl.presentation.module.rateapp

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api3.ClientApi
import data.model.RatingDto
import data.model.StoreAppRatingRequest
import kotlinx.coroutines.CancellationException
import timber.log.Timber

/**
 * For `app/rating/RatingBackgroundOperationsExecutor.kt`, which enqueues it (in no file): sends the
 * client's app rating of its input (`client_id`, `rate`, `review`, an empty review standing for none) by
 * `POST v5/clients/{client_id}/app_rating`; a failed send is retried by the request's backoff.
 */
class StoreRatingWorker(
    appContext: Context,
    params: WorkerParameters,
    private val api: ClientApi,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val clientId = inputData.getLong("client_id", 0L)
        val rating = RatingDto(inputData.getInt("rate", 0), inputData.getString("review")?.takeIf { it.isNotEmpty() })
        return try {
            api.sendAppRating(clientId, StoreAppRatingRequest(rating))
            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Failed to store the app rating")
            Result.retry()
        }
    }
}
