/*
 * Timber tree that forwards only ERROR and ASSERT entries, with their throwable, to AppMetrica as
 * errors.
 */
package app.logging3

import android.util.Log
import io.appmetrica.analytics.AppMetrica
import timber.log.Timber

/**
 * Reports errors and more severe log entries to AppMetrica.
 */
class AppMetricaTree : Timber.Tree() {
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        if (priority < Log.ERROR) return
        // Tagged entries pass the tag as the error identifier; untagged ones report the message
        // alone.
        if (tag != null) {
            AppMetrica.reportError(tag, message, t)
        } else {
            AppMetrica.reportError(message, t)
        }
    }

    companion object {
        val instance = AppMetricaTree()
    }
}
