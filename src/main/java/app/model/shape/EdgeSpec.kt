/*
 * A required start value and an optional end value, compared by value.
 */
package app.model.shape

import app.graphics.StateFlow

class EdgeSpec(val start: StateFlow<*>, val end: StateFlow<*>?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EdgeSpec) return false

        if (this.start != other.start) return false
        if (this.end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        // A null end adds 0 to the hash, so it is consistent with equals treating two null ends as
        // equal.
        return 31 * this.start.hashCode() + (if (this.end == null) 0 else this.end.hashCode())
    }
}
