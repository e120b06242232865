package app.logging

import timber.log.Timber

/**
 * For `app/push/PushStatusChecker.kt` (`Timber.logEvent(message, data = ...)`): an event of the app's
 * log, with the named values that go with it.
 */
fun Timber.Forest.logEvent(message: String, data: Map<String, Any?>) {
    i("$message $data")
}
