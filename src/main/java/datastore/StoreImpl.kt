package datastore

import holders.TaggedHolder
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// For holders/TaggedHolder.kt: a store whose state is read by [reader], with the
// lock its init tasks run under and the cache of the last state.
class StoreImpl(private val reader: suspend (Boolean) -> Any?) {
    private val mutex = Mutex()

    @JvmField
    val cache = Cache()

    fun coordinator(): StoreImpl = this

    suspend fun <R> lock(block: suspend () -> R): R = mutex.withLock { block() }

    /** Runs the init tasks that [initializer] holds, then reads the state. */
    suspend fun runInitTasks(initializer: TaggedHolder): Any? {
        for (task in initializer.tertiary as List<*>) {
            @Suppress("UNCHECKED_CAST")
            (task as suspend () -> Unit).invoke()
        }
        return readState(true)
    }

    suspend fun readState(locked: Boolean): Any? = reader(locked)

    class Cache {
        @Volatile
        var value: Any? = null
            private set

        fun tryUpdate(state: Any?) {
            value = state
        }
    }
}
