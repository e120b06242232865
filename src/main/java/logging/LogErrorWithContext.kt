package logging

import timber.log.Timber

/** For `PushStatusUpdater.UpdatePushStatusWorker`: logs an error with the values that tell its case. */
fun Timber.Tree.logErrorWithContext(message: String, throwable: Throwable, tags: Map<String, String>) =
    e(throwable, "%s %s", message, tags)
