package app.errors

import kotlin.time.Clock
import kotlin.time.Instant
import kotlin.time.Duration

/**
 * A timed operation within a flow.
 *
 * @property key       The flow this operation belongs to
 * @property name      The operation's name
 * @property start     The Instant when this operation was created
 * @property end       The Instant when this operation finished (set by [markEnd])
 * @property duration  The elapsed time from [start] to [end], or zero while [end] is unset
 */
open class Operation(
    val key: OperationKey,
    val name: String,
) {
    /**
     * Captured once at construction, so queueing delay before work starts counts toward duration.
     */
    val start: Instant = Clock.System.now()
    var end: Instant? = null

    /**
     * Recomputed on every read; zero until markEnd runs.
     */
    val duration: Duration
        get() = (end?.minus(start) ?: Duration.ZERO)

    /**
     * Marks this operation as finished by setting [end] to the current instant.
     *
     * @return This operation instance for call chaining.
     */
    fun markEnd(): Operation {
        // Each call overwrites end, so calling again lengthens duration.
        end = Clock.System.now()
        return this
    }

    /**
     * Timing is ignored: two operations with the same flow and name are equal even if started or
     * ended at different instants.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Operation) return false
        return key == other.key && name == other.name
    }

    /**
     * Hashes the same two fields as equals, so equal operations land in the same bucket.
     */
    final override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
    final override fun toString(): String {
        val formattedDuration: String = duration.toString()
        val localEnd: Instant? = end

        return buildString {
            append("Operation=")
            append(name)
            append(" duration=")
            append(formattedDuration)
            append(" (flow=")
            append(key)
            append(", start=")
            append(start)
            append(", end=")
            append(localEnd)
            append(")")
        }
    }
}
