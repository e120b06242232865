/*
 * Runs a polling request on the given dispatcher and repeats it until the subclass's transform
 * returns a non-null result. Before each attempt it waits the delay returned by the previous
 * serialize call. After a failure, when no delay is known yet, it waits a fixed two seconds
 * instead. The last failure is kept in the screens cache preferences: an identical failure is
 * swallowed and retried, while a different one is stored and rethrown. A successful result clears
 * the stored failure.
 */
package app.polling

import androidx.core.content.edit
import app.error.DetailedException
import app.screens.ScreensCache
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

abstract class PollingRetryBase<P, T>(protected val apiResultStorage: ScreensCache, protected val dispatcher: CoroutineDispatcher
) : Poller<P, T> {


    companion object {
        private val retryDelay = 2.toDuration(DurationUnit.SECONDS)
    }

    suspend fun poll(param: P): PollingResult<T> = withContext(dispatcher) { executeWithRetry(param) }

    // Repeats the request until transform accepts a result; a failure is rethrown only when it differs from the last stored one
    private suspend fun executeWithRetry(param: P): PollingResult<T> {
        var lastDelay = Duration.ZERO
        // The key carries the runtime subclass name, so each poller keeps its own record; a
        // subclass named FooPoller would use FooPoller_LAST_THROWABLE.
        val format = this::class.java.simpleName + "_LAST_THROWABLE"

        while (true) {
            // lastDelay starts at zero, so the first request goes out immediately.
            delay(lastDelay)
            try {
                val result = serialize(param)
                lastDelay = result.first

                val success = transform(PollingResult(result.second))
                if (success != null) {
                    clearLastThrowable(format)
                    return success
                }
            } catch (throwable: Throwable) {
                // Rethrowing cancellation stops it from being stored or retried as an ordinary
                // failure.
                if (throwable is CancellationException) throw throwable
                // Only a zero delay is replaced, so a delay set by an earlier successful serialize
                // still applies.
                if (lastDelay == Duration.ZERO) lastDelay = retryDelay

                val element =
                    if (throwable is DetailedException) ThrowableSerializable(throwable::class.java.name, throwable.code, throwable.description)
                    else ThrowableSerializable(throwable::class.java.name, null, null)

                // This relies on data class equality of class name, HTTP code and server code.
                if (apiResultStorage.readCached(ThrowableSerializable.serializer(), format) != element) {
                    apiResultStorage.preferences.edit {
                        putString(
                            format,
                            apiResultStorage.jsonCodec.encodeToString(ThrowableSerializable.serializer(), element)
                        )
                    }
                    throw throwable
                }
            }
        }
    }

    private fun clearLastThrowable(format: String) {
        // Checking first avoids an edit when nothing is stored.
        if (apiResultStorage.preferences.getString(format, null) != null) {
            apiResultStorage.preferences.edit {
                remove(format)
            }
        }
    }

    /**
     * Returning null makes the loop poll again; a non-null value ends polling.
     */
    protected abstract fun transform(value: PollingResult<T>): PollingResult<T>?
}
