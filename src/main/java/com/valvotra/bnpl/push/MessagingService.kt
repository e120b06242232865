package com.valvotra.bnpl.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.deeplink.DeeplinkNotification
import app.push.IntentPushData
import app.push.ObtainPushTokenRequest
import app.push.ObtainPushTokenUseCase
import app.push.PushTokenParams
import app.push.PushNotificationData
import app.push.notification.PushIntentParser
import app.pushstatus.PushStatus
import app.pushstatus.PushStatusSender
import com.google.firebase.messaging.FirebaseMessagingService
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * For the push receipt (`app/di2/ServiceComponentManager.java` and `app/push/SwitchAction.kt` name it):
 * the app's Firebase messaging service. It reads each received message with `PushIntentParser` and shows it as a
 * notification on the app's channel; a tap opens `MainActivity` with the push (`intent_push_data`, which it marks
 * read) and its deep link (`deep_link`), and queues its "displayed" status for the server (`PushStatusSender`, whose
 * worker reports it once online). A message it cannot read is logged and shown as Firebase shows it. A new
 * token that Firebase hands it is obtained and sent to the server as at the app's start (`ObtainPushTokenUseCase`).
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class MessagingService : Hilt_MessagingService() {

    @Inject
    lateinit var json: Json

    @Inject
    lateinit var obtainPushToken: ObtainPushTokenUseCase

    @Inject
    lateinit var pushStatusSender: PushStatusSender

    /** Runs on Firebase's own worker thread, so the token is sent before it returns. */
    override fun onNewToken(token: String) {
        runBlocking {
            obtainPushToken(ObtainPushTokenRequest(PushTokenParams("onNewToken", token, true), forceSendToBackend = true))
        }
    }

    /** The message's extras, for the log of a received push. */
    fun describeIntentData(intent: Intent): String =
        intent.extras?.let { extras -> extras.keySet().joinToString { "$it=${extras.getString(it)}" } }.orEmpty()

    override fun handleIntent(intent: Intent) {
        Timber.d("Received push intent=$intent, intentData=${describeIntentData(intent)}")
        val push = try {
            PushIntentParser(json).parseIntent(intent)
        } catch (e: Exception) {
            Timber.w(e, "push_parse_failed")
            return super.handleIntent(intent)
        }
        show(push)
    }

    private fun show(push: PushNotificationData) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_HIGH),
            )
        }
        val open = Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("intent_push_data", IntentPushData(push.clientId, push.externalId, push.notificationType, push.source))
        // The app reads a push's link as the notification JSON that DeeplinkParser decodes.
        if (push.deepLinkUrl.isNotEmpty()) {
            open.putExtra("deep_link", json.encodeToString(DeeplinkNotification.serializer(), DeeplinkNotification(push.deepLinkUrl)))
        }
        val id = push.externalId.hashCode()
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(push.title)
            .setContentText(push.message)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        manager.notify(id, notification)
        pushStatusSender.enqueueStatusUpdate(push, PushStatus.Displayed, "")
    }

    private companion object {
        /** The app's notification channel (the push-status worker finds its notifications' channel by this id). */
        const val CHANNEL_ID = "valvotra_channel"
    }
}
