/*
 * Slot key identified by its content options and bounds: two keys are equal, and hash alike,
 * exactly when both fields are equal, so either can serve in hash-based lookups.
 */
package app.compose.state

import geometry.Bounds
import slots.ContentOptions
import slots.SlotKey

class ConfigKey(
    val source: ContentOptions,
    val bounds: Bounds,
) : SlotKey {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ConfigKey) return false

        if (source != other.source) return false
        if (bounds != other.bounds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + bounds.hashCode()
        return result
    }

}
