/*
 * Builds push notification data from an intent: title and body come from a Firebase message made
 * from its extras, client and external ids from JSON metadata, the link from the android field of
 * a deep link JSON extra, and the type from a lowercase name match. Metadata is required; link and
 * type fall back to empty and UNKNOWN.
 */
package app.push.notification

import com.google.firebase.messaging.RemoteMessage
import android.content.Intent
import app.data.local.NotificationType
import app.push.PushNotificationData
import app.push.PushSource
import errors.CoroutineResult
import app.pushstatus.PushMetadata
import kotlinx.serialization.json.Json
import org.json.JSONObject
import timber.log.Timber

class PushIntentParser(
        private val json: Json
) {

	fun parseIntent(intent: Intent): PushNotificationData {
		// Throws if the intent has no extras.
		val remoteMessage = RemoteMessage(intent.extras!!)
		val title = remoteMessage.notification?.title ?: ""
		val body = remoteMessage.notification?.body ?: ""

		val metaData = try {
			parseMetadata(intent)
		} catch (e: Exception) {
			Timber.e(e, "push_metadata_json_wrong")
			// A metadata parse failure is logged and then, like absent metadata, ends in a thrown
			// CoroutineResult.
			null
		} ?: throw CoroutineResult("push_metadata_is_null_or_wrong metaData=${intent.getStringExtra(EXTRA_METADATA)}", null)

		// Bad JSON or a missing android key yields an empty URL.
		val url = intent.getStringExtra(EXTRA_DEEPLINK)?.let { deepLinkStringJson ->
			try {
				JSONObject(deepLinkStringJson).optString("android")
			} catch (e: Exception) {
				Timber.e(e, "push_deep_link_json_wrong Can't extract deeplink from notification. deepLinkStringJson=$deepLinkStringJson")
				null
			}
		}.orEmpty().trim()

		// Extract notification type from intent extras
		val notificationTypeName = intent.getStringExtra(EXTRA_NOTIFICATION_TYPE)?.lowercase()
		val notificationType = NotificationType.entries
			.find { it.typeName == notificationTypeName }
			?: NotificationType.UNKNOWN

		return PushNotificationData(
				clientId = metaData.clientId,
				title = title,
				message = body,
				notificationType = notificationType,
				source = PushSource.BACKEND,
				deepLinkUrl = url,
				externalId = metaData.pushExternalId
		)
	}


	/**
	 * Returns null when the metadata extra is absent.
	 */
	fun parseMetadata(
			intent: Intent
	) = intent.extras?.getString(EXTRA_METADATA, null)?.let { metaData ->
		json.decodeFromString(PushMetadata.serializer(), metaData)
	}

	companion object {
		private const val EXTRA_METADATA = "metadata"
		private const val EXTRA_DEEPLINK = "deep_link"
		private const val EXTRA_NOTIFICATION_TYPE = "notification_type"
	}

}
