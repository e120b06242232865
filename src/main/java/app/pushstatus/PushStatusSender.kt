package app.pushstatus

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.push.PushNotificationData as PushData
import com.valvotra.bnpl.push.status.PushStatusUpdater.UpdatePushStatusWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules one-off UpdatePushStatusWorker jobs that run only while a network connection is
 * available.
 */
class PushStatusSender(private val workManager: WorkManager) {

     /**
      * The unique work name is "send_status_" + statusCode.code + "_" + externalId. With APPEND, a
      * repeat call for the same pair runs after the earlier request instead of replacing it. If
      * the earlier request fails or is cancelled, WorkManager fails the appended one too.
      */
     fun enqueueStatusUpdate(pushData: PushData, statusCode: PushStatus, feedbackText : String) {

        val clientId = pushData.clientId // ID клиента
        val externalId = pushData.externalId // Внешний ID push-сообщения
        // WorkManager caps Data at 10240 bytes, and build() throws IllegalStateException above
        // that, so a long feedbackText or title can make enqueueing fail. Enums are stored by
        // name, so renaming a constant changes what queued jobs carry.
        val inputData = Data.Builder()
            .putString(KEY_PUSH_CLIENT_ID, clientId)
            .putString(KEY_PUSH_EXTERNAL_ID, externalId)
            .putString(KEY_STATUS_CODE, statusCode.name)
            .putString(KEY_FEEDBACK_TEXT, feedbackText)

            .putString(KEY_PUSH_TITLE, pushData.title)
            .putString(KEY_PUSH_TYPE, pushData.notificationType.name)
            .putString(KEY_PUSH_SOURCE, pushData.source.name)
                .build()
        // 3. Defining constraints for execution
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED) // Работа только при наличии интернета
            .build()

        // 4. Создаём WorkRequest для однократного выполнения
        val workRequest = OneTimeWorkRequestBuilder<UpdatePushStatusWorker>()
            .setInputData(inputData) // Передаём входные данные
            .setConstraints(constraints) // Установление ограничений (наличие интернета)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL, // Политика повтора в случае ошибки
                0, TimeUnit.MINUTES // Интервал повтора
            )
            .build()

        // 5. Запускаем работу в очереди
        workManager.enqueueUniqueWork(
            "send_status_" + statusCode.code + "_" + externalId, // Уникальное имя работы по коду статуса и id
            ExistingWorkPolicy.APPEND, // Добавляет в очередь новые работы если такие уже создавались ранее
            workRequest
        )
    }

    /**
     * Keys of the worker's input Data. Jobs enqueued earlier keep their values under the old key
     * strings, so changing a key affects them.
     */
    private companion object {
        const val KEY_PUSH_CLIENT_ID = "push_client_id"
        const val KEY_PUSH_EXTERNAL_ID = "push_external_id"
        const val KEY_STATUS_CODE = "push_status_code"
        const val KEY_FEEDBACK_TEXT = "push_feedback_text"
        const val KEY_PUSH_TITLE = "push_title"
        const val KEY_PUSH_TYPE = "push_notification_type"
        const val KEY_PUSH_SOURCE = "push_source"
    }
}
