/*
 * Reports the delivery status of a push notification to the backend from a WorkManager job. The
 * worker reads client id, external id, status code, feedback text, notification type and source as
 * strings from its input data, and fails at once when any of them is missing. It builds a
 * PushNotificationData with an empty title, message and deep link, and passes it with the parsed
 * PushStatus to PushStatusReporter. Errors thrown during reporting are logged with the DTO as a
 * tag.
 */
package com.valvotra.bnpl.push.status

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.loyalty.BackendStatus
import channels.findChannel
import com.valvotra.bnpl.R
import logging.logErrorWithContext
import data.model.PushStatusUpdateDto
import app.data.local.NotificationType
import app.push.PushNotificationData
import app.push.PushSource
import app.push.PushStatusRecord
import app.push.PushStatusReporter
import app.pushstatus.PushStatus
import timber.log.Timber
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlin.math.abs
import kotlin.random.Random

/**
 * PushStatusUpdater holds no state and serves only as the enclosing namespace for its nested
 * worker.
 */
class PushStatusUpdater {

    class UpdatePushStatusWorker(
        private val context: Context,
        private val workerParams: WorkerParameters,
        private val sendPushStatusUseCase: PushStatusReporter,
    ) : CoroutineWorker(context, workerParams) {
        override suspend fun doWork(): Result {
            // A client id that is not a decimal Long becomes null here, so the check below ends
            // the job.
            val clientId = workerParams.inputData.getString("push_client_id")?.toLongOrNull()
            val externalId = workerParams.inputData.getString("push_external_id")
            val statusCode = workerParams.inputData.getString("push_status_code")
            val feedbackText = workerParams.inputData.getString("push_feedback_text")
            val notificationType = workerParams.inputData.getString("push_notification_type")
            val source = workerParams.inputData.getString("push_source")
            // This is computed before the null check and used only in its warning; a code that
            // matches no entry maps to UNKNOWN.
            val pushStatus = BackendStatus.entries.find { it.backendStatusCode == statusCode }
                ?: BackendStatus.UNKNOWN
            if (clientId == null || externalId == null || statusCode == null || feedbackText == null || notificationType == null || source == null) {
                Timber.w(
                    "push_background_send_status_failed Cannot send push status. ${workerParams.inputData} pushStatus=$pushStatus"
                )
                return Result.failure()
            }
            // This DTO is not sent; it only feeds the log tag when reporting throws.
            val pushStatusUpdateDto = PushStatusUpdateDto(
                clientId = clientId,
                pushExternalId = externalId,
                statusCode = statusCode,
                feedbackText = feedbackText
            )
            // NotificationType.valueOf and PushSource.valueOf throw for a name that matches no
            // constant, and these calls run before the try below.
            val pushNotificationData = PushNotificationData(
                clientId = clientId.toString(),
                title = "",
                message = "",
                notificationType = NotificationType.valueOf(notificationType),
                source = PushSource.valueOf(source),
                deepLinkUrl = "",
                externalId = externalId
            )
            return try {
                // PushStatus.valueOf on the raw status code sits inside the try, so an unknown
                // code is logged and handled like a reporter error.
                sendPushStatusUseCase(PushStatusRecord(pushNotificationData, PushStatus.valueOf(statusCode), feedbackText))
                Result.success()
            } catch (e: Throwable) {
                Timber.tag("PushStatusUpdater").logErrorWithContext(
                    message = "push_background_send_status_failed runAttemptCount=$runAttemptCount",
                    throwable = e,
                    tags = mapOf("pushStatusUpdateDto" to pushStatusUpdateDto.toString())
                )
                if (runAttemptCount < 0) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        }

        /**
         * This is lazy, so the system service is looked up only when getForegroundInfo first needs
         * it.
         */
        private val notificationManager by lazy {
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        override suspend fun getForegroundInfo(): ForegroundInfo {
            // Notification id derived from the current UTC time
            val id = abs(Random(LocalDateTime.now().toEpochSecond(ZoneOffset.UTC)).nextInt())
            val mNotificationChannel =
                notificationManager.findChannel("valvotra_channel")
            // Notification channels exist only from Android O onward, so older versions get an
            // empty id; a channel that is not found also yields an empty id.
            val channelId =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) "" else mNotificationChannel?.id.orEmpty()

            val notification =
                NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle("Уведомление обрабатывается...").setPriority(
                        NotificationCompat.PRIORITY_DEFAULT
                    ).build()
            // The third argument 0 passes no foreground service type.
            return ForegroundInfo(id, notification, 0)
        }
    }
}
