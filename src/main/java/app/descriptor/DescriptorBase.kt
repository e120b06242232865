package app.descriptor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * For the client-info loader of `app/notifications/ClientInfoRepository.kt` (its `clientInfoFlow`, the
 * source of the merged `app.chat2.RepositoryDelegate`'s kinds) and the chat token (`cache.DescriptorBase`): a value
 * that [block] loads in [scope] and that is kept for every later load until it is cleared, reloaded (the client's info
 * on each change of the sign-in state) or a refresh is asked for.
 */
class DescriptorBase<T>(
    private val block: suspend () -> T,
    private val scope: CoroutineScope,
) {
    private val mutex = Mutex()
    @Volatile
    private var pending: Deferred<T>? = null

    suspend fun load(refresh: Boolean): T = mutex.withLock { pending.takeUnless { refresh } ?: start() }.await()

    /** Starts a new load in [scope] without waiting for it; the loads after it get its value. */
    suspend fun reload() {
        mutex.withLock { start() }
    }

    fun clear() {
        pending = null
    }

    private fun start(): Deferred<T> = scope.async { block() }.also { load ->
        pending = load
        // A failed load is not kept, so the next load asks again.
        load.invokeOnCompletion { if (it != null && pending === load) pending = null }
    }
}
