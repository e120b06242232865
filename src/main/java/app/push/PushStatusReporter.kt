/*
 * Reports a push notification's status to analytics and to the backend. trackPushStatus maps the
 * notification type and status to an event name and tracks it, then sendPushStatusDirect writes a
 * local history row, posts the status code to the backend, and updates that row with the send
 * outcome. The row is inserted before the network call so its id can be reused for the update. If
 * that insert failed, the outcome is inserted as a new row instead. Failures of the history writes
 * and the backend call are logged and swallowed, so they never reach the caller.
 */
package app.push

import analytics.AnalyticsManager
import analytics.PushAnalyticsEventBuilder
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import app.api3.PushApi
import app.cards.analytics.OptionSelection
import app.data.local.NotificationType
import app.loyalty.BackendStatus
import app.loyalty.NotificationHistoryEntity
import app.loyalty.SendStatus
import app.network.NetworkStatusSource
import kotlinx.coroutines.CoroutineDispatcher
import data.model.PushStatusUpdateDto
import data.model.PushStatusUpdateRequest
import java.time.ZonedDateTime
import app.pushstatus.PushStatus
import repository.PushHistoryRepository
import timber.log.Timber
import app.domain.BaseUseCase

/**
 * The dispatcher is handed only to BaseUseCase, and execute simply delegates to trackPushStatus.
 */
class PushStatusReporter(
    private val sharedApi: PushApi,
    private val statusApi: PushHistoryRepository,
    private val sharedAnalyticsManager: AnalyticsManager,
    private val pushAnalyticsEventBuilder: PushAnalyticsEventBuilder,
    scope: CoroutineDispatcher,
    private val context: Context,
    private val networkConnectionStateProvider: NetworkStatusSource
) : BaseUseCase<PushStatusRecord, Unit>(scope) {

    override suspend fun execute(parameters: PushStatusRecord) = trackPushStatus(parameters)

    suspend fun trackPushStatus(pushStatusRecord: PushStatusRecord) {
        val message = pushStatusRecord.pushData
        val pushStatus = pushStatusRecord.pushStatus
        val userId = message.recipientClientId
        val pushType = message.pushType
        // Any type other than SERVICE or MARKETING gets the same generic name, e.g. any other type
        // with Displayed gives push_unknown_status_or_type. The inner whens have no else, so a new
        // PushStatus value must be mapped here before this compiles.
        val eventName = when (pushType) {
            NotificationType.SERVICE -> {
                when (pushStatus) {
                    PushStatus.Received -> "push_service_received"
                    PushStatus.Displayed -> "push_service_displayed"
                    PushStatus.Transferred -> "push_service_open"
                    PushStatus.Error -> "push_service_error_displayed"
                }
            }

            NotificationType.MARKETING -> {
                when (pushStatus) {
                    PushStatus.Received -> "push_marketing_received"
                    PushStatus.Displayed -> "push_marketing_displayed"
                    PushStatus.Transferred -> "push_marketing_open"
                    PushStatus.Error -> "push_marketing_error_displayed"
                }
            }

            else -> {
                "push_unknown_status_or_type"
            }
        }

        val event = OptionSelection(eventName)
        // A non-numeric recipient id puts null under clientId instead of throwing.
        event.params.put("clientId", userId.toLongOrNull())

        sharedAnalyticsManager.trackEvent(event)
        // Analytics is tracked first, so the event is sent even when the later backend call fails.
        sendPushStatusDirect(message, pushStatus, pushStatusRecord.pushStatusDesc)
    }

    private suspend fun sendPushStatusDirect(
        pushData: PushNotificationData,
        pushStatus: PushStatus,
        pushStatusDesc: String,
    ) {
        // Standby buckets exist only from API 28 (P), so older devices record a fixed marker
        // instead. A missing UsageStatsManager yields null. The value only feeds diagnostic text.
        val appStandbyBucket: Any? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val usageStatsService = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
            usageStatsService?.appStandbyBucket
        } else {
            "not_exists_bucket"
        }

        val hasInternet = networkConnectionStateProvider.isNetworkAvailable
        val processingDesc = "appStandbyBucket=$appStandbyBucket hasInternet=$hasInternet"

        // Matches the status code against each BackendStatus code, and an unmatched code becomes
        // UNKNOWN.
        val backendPushStatus = BackendStatus.entries.find { it.backendStatusCode == pushStatus.code } ?: BackendStatus.UNKNOWN
        val pushHistoryEntity = NotificationHistoryEntity(
            clientId = pushData.recipientClientId,
            pushTitle = pushData.title,
            externalId = pushData.pushId,
            processingStatus = SendStatus.SENT,
            pushStatus = backendPushStatus,
            processingDescription = processingDesc,
        )

        // Stays null when the insert throws, which tells updateLocalPushHistory to insert rather
        // than update.
        var notificationDbId: Long? = null
        try {
            notificationDbId = statusApi.insert(pushHistoryEntity)
        } catch (e: Throwable) {
            Timber.e(e, "push_history_local_insert_failed $pushHistoryEntity")
        }

        // An unparseable recipient id is reported as 0, e.g. "abc" becomes 0L, while analytics
        // received null for the same id.
        val clientId = pushData.recipientClientId.toLongOrNull() ?: 0L
        val pushStatusUpdateDto = PushStatusUpdateDto(
            clientId = clientId,
            pushExternalId = pushData.pushId,
            statusCode = pushStatus.code,
            feedbackText = pushStatusDesc,
        )

        try {
            sharedApi.pushStatus(PushStatusUpdateRequest(pushStatusUpdateDto))
            // Reached only if the backend call returns without throwing. If the update itself
            // fails, it logs internally and is not treated as a send failure.
            updateLocalPushHistory(notificationDbId, pushHistoryEntity, SendStatus.SUCCESSFULLY_SENT, processingDesc)
        } catch (e: Throwable) {
            Timber.e(
                e,
                "push_direct_send_status_failed appStandbyBucket=$appStandbyBucket hasInternet=$hasInternet pushStatusUpdateDto=$pushStatusUpdateDto",
            )
            // The exception text is prefixed to the diagnostics, giving "error=<exception>
            // appStandbyBucket=... hasInternet=false" when offline.
            updateLocalPushHistory(
                notificationId = notificationDbId,
                pushHistoryEntity = pushHistoryEntity,
                sendStatus = SendStatus.FAILED_SENT,
                processingDescription = "error=$e $processingDesc",
            )
        }
    }

    private suspend fun updateLocalPushHistory(
        notificationId: Long?,
        pushHistoryEntity: NotificationHistoryEntity,
        sendStatus: SendStatus,
        processingDescription: String,
    ) {
        try {
            // With an id, the existing row is overwritten through the DAO. Without one, a fresh
            // row carrying the outcome is inserted, so a failed first insert can still leave one
            // record.
            if (notificationId != null) {
                val now = ZonedDateTime.now()
                val updatedNotification = pushHistoryEntity.copy(
                    id = notificationId,
                    processingStatus = sendStatus,
                    changeStatusDate = now,
                    processingDescription = processingDescription
                )
                statusApi.dao.update(updatedNotification)
            } else {
                val now = ZonedDateTime.now()
                val updatedNotification = pushHistoryEntity.copy(
                    processingStatus = sendStatus,
                    changeStatusDate = now,
                    processingDescription = processingDescription
                )
                statusApi.insert(updatedNotification)
            }
        } catch (e: Throwable) {
            Timber.e(e, "push_history_local_update_failed $pushHistoryEntity")
        }
    }
}
