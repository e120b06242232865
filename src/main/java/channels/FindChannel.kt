package channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

/** For `PushStatusUpdater.UpdatePushStatusWorker`: the app's notification channel of [id], if it is there. */
fun NotificationManager.findChannel(id: String): NotificationChannel? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getNotificationChannel(id) else null
