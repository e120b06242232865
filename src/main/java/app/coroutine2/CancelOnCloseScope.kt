/*
 * Makes a coroutine scope AutoCloseable: closing it, for instance through use, cancels the
 * context's Job and its child coroutines.
 */
package app.coroutine2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * CoroutineScope that cancels its [coroutineContext] when closed.
 */
class CancelOnCloseScope(
    override val coroutineContext: CoroutineContext,
) : AutoCloseable, CoroutineScope {
    override fun close() {
        coroutineContext.cancel()
    }
}
