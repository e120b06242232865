/*
 * Holds the prefixed WorkManager log tag for foreground work runs.
 */
package app.work.foreground

import androidx.work.Logger

object WorkForegroundTags {
    val TAG: String = Logger.tagWithPrefix("WorkForegroundRunnable")
}
