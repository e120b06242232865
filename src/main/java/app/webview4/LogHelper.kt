/*
 * Timber Tree extensions that log one message while attaching a map of context values to Sentry as
 * extras. Each entry is also written as a debug line. The extras are set before the message is
 * logged and removed afterwards. Two variants log at info level, and one logs a throwable at error
 * level.
 */
package app.webview4

import io.sentry.Sentry
import timber.log.Timber.Tree
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

internal object LogHelper {

    const val defaultCode = 0

    private val concurrentMap = ConcurrentHashMap<String, Any>()

    // Each context entry is handed to Sentry for the duration of the log call and removed afterwards.
    fun Tree.logTaggedWithContext(message: String, vararg args: Any?, context: Map<String, Any?>) {
        context.forEach { (key, value) ->
            Sentry.setExtra(key, value.toString())
            // This goes through Timber's planted trees, while the message itself goes only to the
            // receiver tree.
            Timber.d("$key: $value")
        }
        i(message, *args)
        context.keys.forEach { key ->
            Sentry.removeExtra(key)
        }
    }

    fun Tree.logWithContext(message: String, vararg args: Any?, context: Map<String, Any?>) {
        context.forEach { (key, value) ->
            Sentry.setExtra(key, value.toString())
            Timber.d("$key: $value")
        }
        i(message, *args)
        context.keys.forEach { key ->
            Sentry.removeExtra(key)
        }
    }

    fun Tree.logErrorWithContext(throwable: Throwable, message: String, vararg args: Any?, context: Map<String, Any?>) {
        context.forEach { (key, value) ->
            Sentry.setExtra(key, value.toString())
            Timber.d("$key: $value")
        }
        // Unlike the other two, it logs at error level with the throwable attached.
        e(throwable, message, *args)
        context.keys.forEach { key ->
            Sentry.removeExtra(key)
        }
    }
}
