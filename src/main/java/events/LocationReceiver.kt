package events

import app.api2.EventPublisherApi
import app.events3.EventsBucketEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The event bucket sender: on a periodic schedule it sends the stored buckets of `events_buckets` (through [BucketDao])
 * that are due for a retry, deletes the ones sent and counts a failed try on the others.
 */
class LocationReceiver(
    private val bucketDao: BucketDao,
    private val api: EventPublisherApi,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Starts the periodic sending; a failure of one round goes to [onError] and the next round
     * still runs.
     */
    fun schedule(onError: (Throwable) -> Unit) {
        scope.launch {
            while (true) {
                try {
                    sendDue(System.currentTimeMillis())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    onError(e)
                }
                delay(PERIOD_MS)
            }
        }
    }

    private suspend fun sendDue(now: Long) {
        for (bucket in bucketDao.selectToRetry(now)) {
            val sent = try {
                api.publishMessage(bucket.eventsBucketJson.toRequestBody(JSON)).isSuccessful
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            }
            if (sent) {
                bucketDao.delete(bucket)
            } else {
                bucketDao.update(bucket.copy(attemptToSend = bucket.attemptToSend + 1))
            }
        }
    }

    private companion object {
        /** The shortest retry band of `NotificationsQueries.selectToRetry`. */
        const val PERIOD_MS = 5_000L
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
