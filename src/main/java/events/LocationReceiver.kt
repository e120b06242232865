package events

import androidx.sqlite.db.SupportSQLiteOpenHelper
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
 * The event bucket sender: on a periodic schedule it sends the stored buckets of `events_buckets`
 * that are due for a retry, deletes the ones sent and counts a failed try on the others.
 */
class LocationReceiver(
    private val openHelper: SupportSQLiteOpenHelper,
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
        for (bucket in selectToRetry(now)) {
            val sent = try {
                api.publishMessage(bucket.eventsBucketJson.toRequestBody(JSON)).isSuccessful
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            }
            val db = openHelper.writableDatabase
            if (sent) {
                db.execSQL(DELETE, arrayOf<Any?>(bucket.id))
            } else {
                db.execSQL(
                    UPDATE,
                    arrayOf<Any?>(bucket.id, bucket.eventsBucketJson, bucket.timestamp, bucket.attemptToSend + 1L, bucket.id),
                )
            }
        }
    }

    private fun selectToRetry(now: Long): List<EventsBucketEntity> {
        val cursor = openHelper.readableDatabase.query(SELECT_TO_RETRY, arrayOf<Any?>(now, now, now))
        cursor.use {
            val idIndex = it.getColumnIndexOrThrow("id")
            val jsonIndex = it.getColumnIndexOrThrow("events_bucket_json")
            val timestampIndex = it.getColumnIndexOrThrow("timestamp")
            val attemptIndex = it.getColumnIndexOrThrow("attempt_to_send")
            val list = ArrayList<EventsBucketEntity>()
            while (it.moveToNext()) {
                list.add(
                    EventsBucketEntity(
                        it.getString(jsonIndex),
                        it.getLong(idIndex),
                        it.getLong(timestampIndex),
                        it.getLong(attemptIndex).toInt(),
                    )
                )
            }
            return list
        }
    }

    private companion object {
        /** The shortest retry band of [SELECT_TO_RETRY]. */
        const val PERIOD_MS = 5_000L
        val JSON = "application/json; charset=utf-8".toMediaType()

        // The queries of NotificationsQueries.selectToRetry and EventWriteStatement.
        const val SELECT_TO_RETRY =
            "\n        SELECT * FROM events_buckets \n        WHERE \n            (attempt_to_send = 1 AND timestamp < ? - 5000) \n            OR \n            (attempt_to_send = 2 AND timestamp < ? - 15000)\n            OR \n            (attempt_to_send >= 3 AND timestamp < ? - 30000)\n    "
        const val DELETE = "DELETE FROM `events_buckets` WHERE `id` = ?"
        const val UPDATE =
            "UPDATE OR ABORT `events_buckets` SET `id` = ?,`events_bucket_json` = ?,`timestamp` = ?,`attempt_to_send` = ? WHERE `id` = ?"
    }
}
