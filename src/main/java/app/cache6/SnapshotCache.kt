package app.cache6

import environment.AppEnvironmentBuilder
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Holds a volatile map and looks up values in it by key.
 */
class SnapshotCache {

    @Volatile
    private var current: Any = emptyMap<Any?, Any?>()

    /**
     * current must hold a Map when this runs, or the cast throws ClassCastException.
     */
    fun lookup(key: AppEnvironmentBuilder): Any? = (current as Map<*, *>)[key]

    private companion object {
        init {
            // Checks that the volatile field can be updated atomically
            AtomicReferenceFieldUpdater.newUpdater(SnapshotCache::class.java, Any::class.java, "current")
        }
    }
}
