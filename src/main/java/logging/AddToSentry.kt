package logging

import app.webview4.logError
import timber.log.Timber

/** For `BaseScreenUiFragment`: logs [throwable] with [extras] attached to its Sentry event (`logError`). */
fun Timber.Forest.addToSentry(throwable: Throwable, extras: Map<String, Any?>) =
    logError(this, throwable, throwable.message.orEmpty(), emptyArray(), extras)
