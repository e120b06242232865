/*
 * Reports pushes left in the local push history and then clears them. If the status-check feature
 * flag is off, the whole history is deleted and nothing is logged. Otherwise rows are dumped as
 * text, grouped by external id, followed by the rows that have no external id, and each batch is
 * deleted after it is written. A non-blank dump is sent as one logged event that names the
 * affected external ids.
 */
package app.push

import app.base.CardUrlProvider
import events.EventRequest as PushHistoryDao
import app.features.FeatureFlag
import properties.PropertiesProvider as FeatureFlagsManager
import app.logging.logEvent
import repository.PushHistoryRepository as PushRepository
import timber.log.Timber
import kotlinx.coroutines.CoroutineDispatcher

class PushStatusChecker(
    val repository: PushRepository,
    val propertiesProvider: FeatureFlagsManager,
    dispatcher: CoroutineDispatcher
) : CardUrlProvider(dispatcher) {

    companion object {
        /**
         * These are Android's app standby bucket values for rare and restricted, compared against
         * the number found in the dump.
         */
        private const val STANDBY_BUCKET_RARE = 40
        private const val STANDBY_BUCKET_RESTRICTED = 45
    }

    private val pushHistoryDao: PushHistoryDao
        get() = repository.pushHistoryDao

    override suspend fun doWork() {
        if (!propertiesProvider.isEnabled(FeatureFlag.CHECK_SENDING_PUSH_STATUSES)) {
            pushHistoryDao.deleteAll()
            return
        }

        val builder = StringBuilder()
        val pushesWithExternalId = pushHistoryDao.getPushesWithExternalId()
        // A set, so each external id is fetched and dumped once even when several rows share it.
        val externalIds = pushesWithExternalId.map { it.externalId }.toSet()

        externalIds.forEach { externalId ->
            val pushesByExternalId = pushHistoryDao.findPushesByExternalId(externalId)
                .sortedWith(compareBy({ it.processingStatus }, { it.pushStatus }))
            builder.append(pushesByExternalId.joinToString("\n"))
            builder.append("\n\n")
            repository.deletePushes(pushesByExternalId.map { it.id })
        }

        val pushesWithoutExternalId = pushHistoryDao.getPushesWithoutExternalId()
        if (pushesWithoutExternalId.isNotEmpty()) {
            builder.append("Probably worker to send push status didn't run:\n")
            builder.append(pushesWithoutExternalId.joinToString("\n"))
            builder.append("\n\n")
            repository.deletePushes(pushesWithoutExternalId.map { it.id })
        }

        if (!builder.isBlank()) {
            // Collects external ids from both queries for the event text; pushesWithExternalId was
            // read before the per-id deletions, so it still lists them.
            val problemPushesExternalIds = pushesWithExternalId
                .map { it.externalId }
                .union(pushesWithoutExternalId.map { it.externalId })
            // The standby bucket is taken from the first match in the collected dump
            val appStandbyBucketPattern = Regex("appStandbyBucket=(\\d+)")
            // find scans the whole dump, which is built from each row's toString; text such as
            // appStandbyBucket=45 yields 45 and selects the restricted event, while no match gives
            // null and the general event.
            val appStandbyBucketMatch = appStandbyBucketPattern.find(builder)
            val appStandbyBucket = appStandbyBucketMatch?.groupValues?.get(1)?.toIntOrNull()
            if (appStandbyBucket == STANDBY_BUCKET_RARE ||
                appStandbyBucket == STANDBY_BUCKET_RESTRICTED
            ) {
                Timber.logEvent(
                    "push_probably_not_sent_because_restrictions_status " +
                            "Probably some pushes statuses didn't sent to backend properly because of app" +
                            "was in restriction bucket. Count=${problemPushesExternalIds.size}" +
                            "\nExternalIds=${problemPushesExternalIds.joinToString()}",
                    data = mapOf("data" to builder)
                )
            } else {
                Timber.logEvent(
                    "push_probably_not_sent_status " +
                            "Probably some pushes statuses didn't sent to backend properly. " +
                            "Count=${problemPushesExternalIds.size}" +
                            "\nExternalIds=${problemPushesExternalIds.joinToString()}",
                    data = mapOf("data" to builder)
                )
            }
        }
    }
}
