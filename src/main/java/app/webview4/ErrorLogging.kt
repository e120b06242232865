package app.webview4

import io.sentry.Sentry
import timber.log.Timber

/**
 * Logs [throwable] with [message] to [tree], with [extras] attached to the Sentry event for that log only.
 * Written for AuthHolder2's refresh failure.
 */
fun logError(tree: Timber.Tree, throwable: Throwable, message: String, args: Array<Any?>, extras: Map<String, Any?>) {
    extras.forEach { (key, value) -> Sentry.setExtra(key, value.toString()) }
    tree.e(throwable, message, *args)
    extras.keys.forEach { Sentry.removeExtra(it) }
}
