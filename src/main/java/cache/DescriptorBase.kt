package cache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Gap filled for `app.notifications.ChatTokenProvider`: a value that [block] loads once in [scope]
 * and that is kept for every later load until it is cleared (the provider clears it when the
 * sign-in state changes) or a refresh is asked for.
 */
class DescriptorBase(
    private val block: suspend () -> Any?,
    private val scope: CoroutineScope,
) {
    private val mutex = Mutex()
    private var pending: Deferred<Any?>? = null

    suspend fun load(refresh: Boolean): Any? {
        val current = mutex.withLock {
            pending.takeUnless { refresh } ?: scope.async { block() }.also { pending = it }
        }
        // A failed load is not kept, so the next load asks again.
        return try {
            current.await()
        } catch (e: Exception) {
            mutex.withLock { if (pending === current) pending = null }
            throw e
        }
    }

    fun clear() {
        pending = null
    }
}
